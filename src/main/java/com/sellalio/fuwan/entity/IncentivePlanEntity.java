package com.sellalio.fuwan.entity;

/**
 * The invite coupon: its amount, the friends' orders it needs, and its state (0 未领取, 1 无资格, 2 已领取).
 */
public class IncentivePlanEntity {
    public String money;
    public int orders;
    public int status;
}
