package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One good of a points-mall order, or of the mall's list (id, stock in total).
 */
public class IntegralGoodsListEntity {
    public int id;
    public String title;
    public String number;
    @SerializedName("main_thumb")
    public String mainThumb;
    public String total;
    public String integral;
    @SerializedName("market_price")
    public String marketPrice;
}
