/*
 * Gson model of one page of points-mall goods; each row reuses IntegralGoodsListEntity.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of points-mall goods.
 */
public class IntegralGoodsEntity {
    @SerializedName("last_page")
    public int lastPage;
    public List<IntegralGoodsListEntity> data;
}
