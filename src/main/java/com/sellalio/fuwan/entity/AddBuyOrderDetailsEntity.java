package com.sellalio.fuwan.entity;

/**
 * Result of submitting a points-mall order: the new unpaid order.
 */
public class AddBuyOrderDetailsEntity {
    public int id;
    public String allintegral;
    public String allprice;
}
