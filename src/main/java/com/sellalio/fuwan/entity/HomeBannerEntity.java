package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Home banners plus the notice shown to logged-out users.
 */
public class HomeBannerEntity {
    public List<BannerDTO> banner;
    public DetailDTO detail;

    public static class BannerDTO {
        /**
         * Image shown by BannerViewHolder.
         */
        public String img;
        /**
         * An http(s) link opens WebActivity, any other non-empty value WebContentActivity.
         */
        @SerializedName("jump_link")
        public String jumpLink;
    }

    public static class DetailDTO {
        /**
         * HTML of the logged-out notice.
         */
        public String contents;
    }
}
