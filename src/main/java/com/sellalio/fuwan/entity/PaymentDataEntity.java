package com.sellalio.fuwan.entity;

/**
 * The seller's receiving accounts for an offline payment; empty fields are not offered.
 */
public class PaymentDataEntity {
    public String bank_name;
    public String bank_card;
    public String bank_address;
    public String wx_code;
    public String zfb_code;
}
