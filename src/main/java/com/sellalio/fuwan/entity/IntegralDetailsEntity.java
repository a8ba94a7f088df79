package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Details of one points-mall good; total is its stock.
 */
public class IntegralDetailsEntity {
    public int id;
    public String title;
    @SerializedName("main_thumb")
    public String mainThumb;
    public String integral;
    @SerializedName("market_price")
    public String marketPrice;
    public int total;
    public String content;
}
