package com.sellalio.fuwan.entity;

/**
 * One page of points-mall goods. No field is read yet; the data must be a JSON object.
 */
public class IntegralGoodsEntity {
}
