/*
 * Binds share-reward figures through @SerializedName: a nested jiangli reward, commission and
 * profit amounts as strings, invitation code and URL, and two int counts. Missing keys leave the
 * nested object and strings null and the counts 0.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareRewardsEntity implements Serializable {

    @SerializedName("jiangli")
    public JiangLiData jiangli;

    @SerializedName("success_commission")
    public String successCommission;
    @SerializedName("commission")
    public String commission;
    @SerializedName("commission_sum")
    public String commissionSum;
    @SerializedName("profit")
    public String profit;
    @SerializedName("sharein")
    public String sharein;
    @SerializedName("tupian")
    public String tupian;
    @SerializedName("invitation_code")
    public String invitationCode;
    @SerializedName("invitation_url")
    public String invitationUrl;
    @SerializedName("friend_order_num")
    public int friendOrderNum;
    @SerializedName("person_num")
    public int personNum;

    /**
     * These fields have no annotation, so under Gson's default field naming the JSON keys must be
     * exactly money, orders and status.
     */
    public static class JiangLiData implements Serializable {

        public String money;
        public int orders;
        public int status; //(0 未领取、1无资格，2已领取)
    }
}
