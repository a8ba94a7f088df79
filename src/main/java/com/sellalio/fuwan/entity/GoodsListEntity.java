/*
 * Gson model of one page of goods. lastPage is the final page number, and each DataDTO holds the
 * fields a list row shows, with turnPrice kept as text.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of goods (e-commerce or points goods).
 */
public class GoodsListEntity {

    @SerializedName("last_page")
    public int lastPage;
    public List<DataDTO> data;

    public static class DataDTO {
        public int id;
        public String goodsname;
        public String subtitle;
        @SerializedName("main_thumb")
        public String mainThumb;
        @SerializedName("turn_price")
        public String turnPrice;
    }
}
