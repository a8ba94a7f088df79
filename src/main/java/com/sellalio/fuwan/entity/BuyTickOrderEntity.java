/*
 * Gson model of one page of entry-ticket orders. lastPage is the number of the final page, and
 * there is one DataDTO per order.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of entry-ticket orders.
 */
public class BuyTickOrderEntity {

    @SerializedName("last_page")
    public int lastPage;
    public List<DataDTO> data;

    public static class DataDTO {
        @SerializedName("order_number")
        public String orderNumber;
        /**
         * 1 paid; anything else is shown as unpaid.
         */
        public int status;
        public String name;
        /**
         * Both prices and the use count are kept as text, not as numbers.
         */
        @SerializedName("goods_price")
        public String goodsPrice;
        public String price;
        @SerializedName("is_use_num")
        public String isUseNum;
        @SerializedName("created_at")
        public String createdAt;
    }
}
