/*
 * Gson model of one page of bought orders. lastPage is the number of the final page, and each
 * DataDTO row carries order, goods and delivery fields under the JSON keys named by
 * @SerializedName.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of bought orders. A DataDTO travels in a Bundle, so it is Serializable.
 */
public class BuyOrderListEntity {

    @SerializedName("last_page")
    public int lastPage;
    public List<DataDTO> data;

    /**
     * Made Serializable so a row can travel in a Bundle. Every field is a primitive or a String,
     * so no extra serialization code is needed.
     */
    public static class DataDTO implements Serializable {
        public int id;
        @SerializedName("goods_id")
        public int goodsId;
        @SerializedName("goods_name")
        public String goodsName;
        @SerializedName("order_no")
        public String orderNo;
        @SerializedName("order_status")
        public int orderStatus;
        public int type;
        @SerializedName("turn_price")
        public String turnPrice;
        /**
         * mainThumb is read from main_thumb at the top level of the row, not from a nested goods
         * object.
         */
        @SerializedName("main_thumb")
        public String mainThumb;
        @SerializedName("express_code")
        public String expressCode;
        @SerializedName("express_other")
        public String expressOther;
        @SerializedName("express_no_other")
        public String expressNoOther;
    }
}
