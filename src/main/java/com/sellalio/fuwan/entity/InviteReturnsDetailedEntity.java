package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of returns: each row is a friend's order and the commission it earned.
 */
public class InviteReturnsDetailedEntity {

    @SerializedName("last_page")
    public int lastPage;
    public List<DataDTO> data;

    public static class DataDTO {
        /** The friend who ordered. */
        public String nickname;
        @SerializedName("goods_name")
        public String goodsName;
        @SerializedName("turn_price")
        public String turnPrice;
        public String commission;
        @SerializedName("created_at")
        public String createdAt;
    }
}
