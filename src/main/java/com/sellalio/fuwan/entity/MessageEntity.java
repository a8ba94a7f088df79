/*
 * Gson fills it from one page of the message list: rows with id, title and creation time, plus the
 * last_page number.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of messages.
 */
public class MessageEntity {

    @SerializedName("last_page")
    public int lastPage;
    public List<DataDTO> data;

    public static class DataDTO {
        public int id;
        public String title;
        @SerializedName("created_at")
        public String createdAt;
    }
}
