/*
 * Holds payment breakdown amounts as strings, matched to JSON keys by field name.
 */
package com.sellalio.fuwan.entity;

import java.io.Serializable;

public class TurnPayEntity implements Serializable {
    public String yuanjia;
    public String zhifu;
    public String costs;
    public String starting;//起购价
    public String jifen;
    public String allintegral;
    public String platform_costs;//平台服务费
    public String allprice;//金额
    public String use_volt_num;//积分转点币数量

    /**
     * Starts at 1 for every new instance. Gson keeps 1 when no type key is present.
     */
    public int type = 1;
}
