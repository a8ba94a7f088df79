package com.sellalio.fuwan.entity;

import java.io.Serializable;

/**
 * Parameters of a re-auction payment, made from the request map through JSON, so the field names
 * are the map keys. Serializable so the pay-password and SMS dialogs can take it as an argument.
 */
public class PayParameterEntity implements Serializable {
    public String id;
    public String ids;
    public String paytype;
    public String jifen;
    public String zhifu;
    public String yuanjia;
    public String starting;
    public String costs;
    public String platform_costs;
    public String use_volt_num;
    /**
     * Set to 1 on the client when no cash is due.
     */
    public int payMethod;
}
