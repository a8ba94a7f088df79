package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One good (auction, e-commerce or points good). Times are "yyyy-MM-dd HH:mm:ss" texts; image
 * fields are paths below the image base URL.
 */
public class GoodDetailsEntity {
    public int id;
    public String goodsname;
    public String subtitle;
    public String number;
    @SerializedName("main_thumb")
    public String mainThumb;
    /**
     * Banner images; the screen falls back to mainThumb when this is null or empty.
     */
    @SerializedName("desc_thumb")
    public List<String> descThumb;
    /**
     * Detail images; when empty the HTML content is shown instead.
     */
    @SerializedName("details_img")
    public List<String> detailsImg;
    public String content;
    @SerializedName("turn_price")
    public String turnPrice;
    @SerializedName("market_price")
    public String marketPrice;
    /**
     * Items in stock (e-commerce goods).
     */
    public int count;
    /**
     * 0 delisted, 1 on sale.
     */
    public int status;
    /**
     * 1 buyable, 2 being paid, 0 sold.
     */
    public int stock;
    @SerializedName("number_num")
    public int numberNum;
    /**
     * Owner of the good; the owner may not buy it.
     */
    public String openid;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    /**
     * Server time of the response; when empty the app uses MApplication.dateTime.
     */
    @SerializedName("current_time")
    public String currentTime;
}
