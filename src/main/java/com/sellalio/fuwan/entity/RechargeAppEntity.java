package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Resale income summary of a month: its income and order count, and one row per day with orders.
 */
public class RechargeAppEntity {
    public String money;
    public int num;
    @SerializedName("last_page")
    public int lastPage;
    public List<DataDTO> data;

    public static class DataDTO {
        /** The day, yyyy-MM-dd. */
        public String times;
        public int num;
        public String money;
    }
}
