package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One bought order (auction or e-commerce). PayBillOrderDetailsActivity converts it to
 * BuyOrderListEntity.DataDTO through JSON, so shared fields keep the same keys.
 */
public class BuyOrderDetailEntity {
    public int id;
    @SerializedName("goods_id")
    public int goodsId;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("order_status")
    public int orderStatus;
    /**
     * 1 WeChat, 2 Alipay, 3 balance.
     */
    public int paytype;
    public int type;
    @SerializedName("turn_price")
    public String turnPrice;
    @SerializedName("created_at")
    public String createdAt;
    /**
     * Payment deadline as "yyyy-MM-dd HH:mm:ss", the target of CountDownTextView.startCountDown.
     */
    @SerializedName("end_time")
    public String endTime;
    public String username;
    public String mobile;
    public String address;
    @SerializedName("express_code")
    public String expressCode;
    @SerializedName("express_other")
    public String expressOther;
    @SerializedName("express_no_other")
    public String expressNoOther;
    @SerializedName("pay_order_phone")
    public String payOrderPhone;
    @SerializedName("pay_order_img")
    public String payOrderImg;
    @SerializedName("good_info")
    public GoodInfoDTO goodInfo;

    public static class GoodInfoDTO {
        public String number;
        @SerializedName("main_thumb")
        public String mainThumb;
    }
}
