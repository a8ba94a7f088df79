package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One points-mall cart row, parsed from a JSON array. Prices are texts for BigDecimalUtils.
 */
public class IntegralCartEntity {
    public int id;
    public String title;
    @SerializedName("main_thumb")
    public String mainThumb;
    /**
     * Quantity; 0 is shown as 1.
     */
    public int count;
    public String integral;
    public String marketprice;
    /**
     * Ticked in the cart; kept on the client only.
     */
    public boolean select;
}
