package com.sellalio.fuwan.entity;

/**
 * Commission detail of the reward statistics: a month's returns, with their sum and count.
 */
public class CommissionAppDetailEntity extends InviteReturnsDetailedEntity {
    public String money;
    public int num;
}
