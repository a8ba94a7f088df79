package com.sellalio.fuwan.entity;

/**
 * What the client needs to start a payment. paytype 1 uses the WeChat fields, paytype 2 the
 * Alipay order string sn.
 */
public class ArousePaymentEntity {
    public int paytype;
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String sn;
}
