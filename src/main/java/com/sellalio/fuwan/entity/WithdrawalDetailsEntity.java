/*
 * Binds one page of withdrawal entries: lastPage and a data list, each entry holding an amount
 * string, creation time, username, avatar and remark. Absent keys leave lastPage 0 and strings
 * null.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WithdrawalDetailsEntity implements Serializable {

    @SerializedName("last_page")
    public int lastPage;
    /**
     * Null when data is absent rather than an empty list.
     */
    @SerializedName("data")
    public List<DataDTO> data;

    public static class DataDTO implements Serializable {
        @SerializedName("money")
        public String money;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("username")
        public String username;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("remark")
        public String remark;

    }
}
