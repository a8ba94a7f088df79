/*
 * Gson model of one page of invited friends. lastPage is the final page number, and each DataDTO
 * describes one friend, with snake_case JSON keys mapped by @SerializedName.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of invited friends.
 */
public class InviteFriendsEntity {

    @SerializedName("last_page")
    public int lastPage;
    public List<DataDTO> data;

    public static class DataDTO {
        public String avatar;
        public String nickname;
        @SerializedName("created_at")
        public String createdAt;
        /**
         * Number of people this friend has invited.
         */
        @SerializedName("all_p")
        public String allP;
        /**
         * The friend's own invitation code, kept as text.
         */
        @SerializedName("invitation_code")
        public String invitationCode;
    }
}
