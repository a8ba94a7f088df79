package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of notices.
 */
public class NoticeListEntity {

    @SerializedName("last_page")
    public int lastPage;
    public List<DataDTO> data;

    public static class DataDTO {
        public int id;
        public String title;
        /**
         * Short summary shown in the list.
         */
        public String jianjie;
        @SerializedName("created_at")
        public String createdAt;
    }
}
