package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the balance log.
 */
public class BalanceLogappEntity {

    @SerializedName("last_page")
    public int lastPage;
    public List<DataDTO> data;

    public static class DataDTO {
        public String content;
        public String money;
        /**
         * 1 income, anything else expense.
         */
        public int type;
        @SerializedName("created_at")
        public String createdAt;
    }
}
