/*
 * Binds a money amount, a total, an isedu flag and an endtime through @SerializedName. Missing
 * ints read 0 and missing strings null.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TemporarysEntity implements Serializable {
    @SerializedName("money")
    public String money;
    @SerializedName("zong")
    public String zong;
    @SerializedName("isedu")
    public int isedu;
    @SerializedName("endtime")
    public int endtime;
}
