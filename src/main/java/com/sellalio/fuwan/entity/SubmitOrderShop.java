/*
 * Carries a cart ID list and a pay amount, both as strings.
 */
package com.sellalio.fuwan.entity;

public class SubmitOrderShop {
    public String id; //购物车ID列表
    public String pay_price; //支付金额
}
