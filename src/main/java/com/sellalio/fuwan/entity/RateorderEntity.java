/*
 * Gson fills it from one page of returned orders. Each row names the order, goods, main thumbnail
 * and turn price, with rate_sjdz and rate_status kept as sent.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of returned orders.
 */
public class RateorderEntity {

    @SerializedName("last_page")
    public int lastPage;
    public List<DataDTO> data;

    public static class DataDTO {
        public int id;
        @SerializedName("order_no")
        public String orderNo;
        @SerializedName("goods_name")
        public String goodsName;
        @SerializedName("main_thumb")
        public String mainThumb;
        @SerializedName("turn_price")
        public String turnPrice;
        @SerializedName("rate_sjdz")
        public String rateSjdz;
        /**
         * Kept as the raw number from the server; no mapping to names is done here.
         */
        @SerializedName("rate_status")
        public int rateStatus;
    }
}
