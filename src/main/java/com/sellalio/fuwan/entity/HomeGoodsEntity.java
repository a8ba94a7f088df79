package com.sellalio.fuwan.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One auction session of the home list. Times are "yyyy-MM-dd HH:mm:ss" texts.
 */
public class HomeGoodsEntity implements MultiItemEntity {
    public int id;
    public String title;
    public String author;
    public String code;
    /**
     * 1 is a shop session (no countdown).
     */
    @SerializedName("is_shop")
    public int isShop;
    /**
     * 2 means the market is closed today.
     */
    public int rest;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("current_time")
    public String currentTime;
    /**
     * Banner pages of goods; each inner list is one page.
     */
    public List<List<GoodslistDTO>> goodslist;
    /**
     * Row layout: 0 running session with a goods banner, 1 title strip with a goods grid. Gson keeps
     * 1 when the JSON has no itemType key; the home screen sets the first row to 0.
     */
    public int itemType = 1;
    /**
     * Seconds counted by the home list since the data arrived.
     */
    public long totalTime;

    @Override
    public int getItemType() {
        return itemType;
    }

    public static class GoodslistDTO {
        public String goodsname;
        @SerializedName("main_thumb")
        public String mainThumb;
        /**
         * Set by the home list to the session's CalculateCountTimeEntity.type.
         */
        public int type;
    }
}
