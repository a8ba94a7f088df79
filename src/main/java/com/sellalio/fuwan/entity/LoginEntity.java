package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user, as returned by login and getUserInfoapp. Amounts are texts for
 * BigDecimalUtils.
 */
public class LoginEntity {
    public int id;
    public String openid;
    public String mobile;
    public String nickname;
    public String avatar;
    @SerializedName("invitation_code")
    public String invitationCode;
    @SerializedName("volt_num")
    public String voltNum;
    @SerializedName("new_integral")
    public String newIntegral;
    /**
     * Cash balance (余额), which withdrawals draw on.
     */
    public String money;
    /**
     * Expiry of the entry ticket; empty when the user has none.
     */
    @SerializedName("auction_end_text")
    public String auctionEndText;
    /**
     * Login outcome: 1 identity data still to verify, 3 registration rejected, else logged in.
     */
    @SerializedName("is_register")
    public int isRegister;
    /**
     * Real-name state: 0 none, 1 under review, 2 verified, 3 rejected.
     */
    @SerializedName("is_shiming")
    public int isShiming;
    /**
     * Bank card state: 0 none, 1 under review, 2 rejected, 3 bound.
     */
    @SerializedName("is_bank")
    public int isBank;
    /**
     * 1 when the user has signed the auction agreement.
     */
    @SerializedName("is_sign")
    public int isSign;
    @SerializedName("bank_acct_type")
    public String bankAcctType;
    @SerializedName("card_id")
    public String cardId;
    @SerializedName("card_name")
    public String cardName;
    /**
     * ID card number of the real-name certification.
     */
    public String idcard;
    public String wx_code;
    public String zfb_code;
    /**
     * Non-empty when a pay password is set.
     */
    public String paypasswd;
    @SerializedName("login_type")
    public int loginType;
}
