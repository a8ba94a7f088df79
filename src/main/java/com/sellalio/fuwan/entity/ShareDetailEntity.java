/*
 * Binds a user profile record for sharing views through Gson's @SerializedName, covering identity,
 * contact, VIP, referral, bank and address data. Each field is read independently from its own
 * key. None is derived from another, and missing keys leave ints at 0 and strings at null.
 * Monetary values such as balance, deposit and commission stay as text, while counters and flags
 * are ints.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareDetailEntity implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("openid")
    public String openid;
    @SerializedName("username")
    public String username;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("age")
    public String age;
    /**
     * gender is numeric, so a text value such as "male" makes parsing throw.
     */
    @SerializedName("gender")
    public int gender;
    @SerializedName("tel_no")
    public String telNo;
    @SerializedName("dmobile")
    public String dmobile;
    @SerializedName("code")
    public String code;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("card_id")
    public String cardId;
    @SerializedName("card_name")
    public String cardName;
    @SerializedName("occupation")
    public String occupation;
    @SerializedName("idcard")
    public String idcard;
    @SerializedName("balance")
    public String balance;
    @SerializedName("deposit")
    public String deposit;
    /**
     * integral is an int while balance and deposit are strings, so each group needs a different
     * kind of handling before any arithmetic.
     */
    @SerializedName("integral")
    public int integral;
    @SerializedName("jid")
    public String jid;
    @SerializedName("fan")
    public String fan;
    @SerializedName("zheng")
    public String zheng;
    /**
     * The is_* flags bind as ints and read 0 when absent.
     */
    @SerializedName("is_shiming")
    public int isShiming;
    @SerializedName("is_vip")
    public int isVip;
    @SerializedName("is_super")
    public int isSuper;
    @SerializedName("vipstar")
    public int vipstar;
    @SerializedName("vipstart_at")
    public String vipstartAt;
    @SerializedName("vipend_at")
    public String vipendAt;
    /**
     * pid and pid1 to pid4 are five separate keys, and each is 0 when not sent.
     */
    @SerializedName("pid")
    public int pid;
    @SerializedName("pid1")
    public int pid1;
    @SerializedName("pid2")
    public int pid2;
    @SerializedName("pid3")
    public int pid3;
    @SerializedName("pid4")
    public int pid4;
    @SerializedName("invitation_code")
    public String invitationCode;
    @SerializedName("top_code")
    public String topCode;
    @SerializedName("member_id")
    public String memberId;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("rechargetime")
    public String rechargetime;
    @SerializedName("register")
    public int register;
    @SerializedName("is_back")
    public int isBack;
    @SerializedName("backendtime")
    public String backendtime;
    @SerializedName("backstarttime")
    public String backstarttime;
    @SerializedName("birday_at")
    public String birdayAt;
    @SerializedName("backmoney")
    public String backmoney;
    @SerializedName("backtype")
    public int backtype;
    @SerializedName("is_register")
    public int isRegister;
    @SerializedName("all_friends")
    public int allFriends;
    @SerializedName("effective")
    public int effective;
    @SerializedName("commission")
    public String commission;
    @SerializedName("commissontime")
    public String commissontime;
    @SerializedName("poster")
    public String poster;
    @SerializedName("success_commission")
    public String successCommission;
    @SerializedName("auth_mobile")
    public String authMobile;
    /**
     * authTime is an int, so a value above 2,147,483,647 makes Gson throw rather than wrap.
     */
    @SerializedName("auth_time")
    public int authTime;
    @SerializedName("bank_code")
    public String bankCode;
    @SerializedName("bank_acct_type")
    public String bankAcctType;
    @SerializedName("prov_code")
    public String provCode;
    @SerializedName("area_code")
    public String areaCode;
    @SerializedName("banked_at")
    public String bankedAt;
    @SerializedName("is_bank")
    public int isBank;
    @SerializedName("shenheed_at")
    public String shenheedAt;
    @SerializedName("citys")
    public String citys;
    @SerializedName("provinces")
    public String provinces;
    @SerializedName("default_address")
    public String defaultAddress;
    /**
     * isDelete is a String, unlike the int flags here, so compare it as text.
     */
    @SerializedName("is_delete")
    public String isDelete;
    @SerializedName("face_time")
    public int faceTime;
    @SerializedName("faceimg")
    public String faceimg;

    /**
     * area, city and province bind to their own keys, separate from citys and provinces above.
     * None is filled from the others.
     */
    @SerializedName("area")
    public String area;
    @SerializedName("city")
    public String city;
    @SerializedName("province")
    public String province;
}
