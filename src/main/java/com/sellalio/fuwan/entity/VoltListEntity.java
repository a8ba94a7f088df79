/*
 * Binds one page of point records: a total, lastPage and a data list of DataDTO entries read
 * through @SerializedName. Missing counts read 0 and a missing list stays null.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoltListEntity implements Serializable {

    @SerializedName("total")
    public int total;
    @SerializedName("last_page")
    public int lastPage;
    @SerializedName("data")
    public List<DataDTO> data;

    public static class DataDTO implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("phone")
        public String phone;
        @SerializedName("username")
        public String username;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("type")
        public int type;
        @SerializedName("num")
        public String num;
        @SerializedName("user_id")
        public int userId;
        @SerializedName("content")
        public String content;
        @SerializedName("is_volt")
        public int isVolt;

        /**
         * Not annotated and starts at 1 for every parsed item. It changes only if the JSON carries
         * an itemType key or code assigns it.
         */
        public int itemType = 1;
    }
}
