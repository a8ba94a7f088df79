/*
 * Gson fills it from one page of payment records. Each row carries an order number, a time, the
 * amount as text and the zt income flag.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of payment records.
 */
public class MoneyAppEntity {

    @SerializedName("last_page")
    public int lastPage;
    public List<DataDTO> data;

    public static class DataDTO {
        @SerializedName("order_no")
        public String orderNo;
        @SerializedName("created_at")
        public String createdAt;
        public String money;
        /**
         * 1 income, anything else expense.
         */
        public int zt;
    }
}
