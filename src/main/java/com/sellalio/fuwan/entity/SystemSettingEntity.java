/*
 * Binds a global settings record whose fields have no annotations, so under Gson's default naming
 * the JSON keys must match the field names exactly, underscores included. Most numeric settings
 * are longs, while amounts, rates and times are strings kept as sent. Missing keys leave numbers
 * at 0 and strings at null.
 */
package com.sellalio.fuwan.entity;

import java.io.Serializable;

public class SystemSettingEntity implements Serializable {

    public int id;
    public String deposit;
    public String cost;
    public String numdeposit;
    public String platform_cost;
    public long cacalday;
    public long maxage;
    public long minage;
    public String topup;
    public String returnup;
    public String withdrawup;
    public String pickup;
    /**
     * Each window is a start and end pair of strings. Nothing here parses them or checks that the
     * start precedes the end.
     */
    public String morningstart_at;
    public String morningend_at;
    public String afternoonstart_at;
    public String afternoonend_at;
    public String nightstart_at;
    public String nightend_at;
    public long ischeck;
    public long isjifen;
    public String jifenbili;
    public String one_commission;
    public String two_commission;
    public long isbank;
    public long payment_date;
    public long unpaid_at;
    public long chaoshi;
    public long receivedday;
    public long buybackday;
    public long iszhuanpai;
    public long shareday;
    public long isgrade;
    public long novicenum;
    public long noviceintegral;
    public long novicemoney;
    /**
     * noviceday and is_face are ints while their neighbours are longs, so only these two throw on
     * values above the int range.
     */
    public int noviceday;
    public long noviceminnute;
    public long ordernum;
    public String weituo;
    public long lpnum;
    public String shengzhi;
    public long vipordernum;
    public long moringunpice;
    public long afternooninpice;
    public long vipminute;
    public long isshiming;
    public long vipbigmoney;
    public long orderbigmoney;
    public String created_at;
    public String updated_at;
    public long isnewpeople;
    public long isintloan;
    public int is_face;
    public long isnewchangci;

}
