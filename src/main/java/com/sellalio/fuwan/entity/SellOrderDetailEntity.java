/*
 * Maps one order's JSON record onto public fields through Gson's @SerializedName, with the goods
 * behind the order nested under good_info as GoodInfoDTO. Each field binds only to the key named
 * in its annotation. Keys absent from the JSON, or sent as JSON null, leave ints at 0 and
 * references at null, so callers must null-check strings, lists and goodInfo. Money amounts and
 * times arrive as text and must be parsed before arithmetic or comparison.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested GoodInfoDTO implements Serializable, so this outer record can't itself be
 * written through ObjectOutputStream.
 */
public class SellOrderDetailEntity {

    /**
     * For int fields Gson accepts a JSON number or a numeric string, so "12" is read as 12. A
     * fraction such as 1.5, or non-numeric text, makes parsing throw.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("goods_id")
    public int goodsId;
    @SerializedName("order_type")
    public int orderType;
    /**
     * Amount fields keep the exact text sent, so "12.50" stays "12.50". A bare JSON number is also
     * accepted and stored as its text, so 12.5 becomes "12.5".
     */
    @SerializedName("order_price")
    public String orderPrice;
    @SerializedName("order_profit")
    public String orderProfit;
    @SerializedName("platform_cost")
    public String platformCost;
    @SerializedName("order_cjprice")
    public String orderCjprice;
    @SerializedName("nums")
    public int nums;
    @SerializedName("person_nums")
    public int personNums;
    @SerializedName("order_service_money")
    public String orderServiceMoney;
    /**
     * Time fields are stored as raw strings, and nothing here parses or validates them as dates.
     */
    @SerializedName("pay_at")
    public String payAt;
    @SerializedName("order_status")
    public int orderStatus;
    @SerializedName("address_id")
    public String addressId;
    @SerializedName("openid")
    public String openid;
    @SerializedName("username")
    public String username;
    @SerializedName("turn_price")
    public String turnPrice;
    @SerializedName("top_price")
    public String topPrice;
    @SerializedName("rate_status")
    public int rateStatus;
    @SerializedName("contents")
    public String contents;
    @SerializedName("express_no")
    public String expressNo;
    @SerializedName("express_code")
    public String expressCode;
    @SerializedName("express")
    public String express;
    @SerializedName("pay_id")
    public String payId;
    @SerializedName("sell_openid")
    public String sellOpenid;
    @SerializedName("information")
    public String information;
    @SerializedName("jifen")
    public String jifen;
    @SerializedName("paytime")
    public String paytime;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("chued_at")
    public String chuedAt;
    @SerializedName("fuwued_at")
    public String fuwuedAt;
    @SerializedName("lopoints")
    public String lopoints;
    @SerializedName("lp")
    public int lp;
    @SerializedName("lpstatus")
    public int lpstatus;
    @SerializedName("address")
    public String address;
    /**
     * deletedAt is an int, unlike the string *_at fields around it, so a value here must be
     * numeric or parsing throws.
     */
    @SerializedName("deleted_at")
    public int deletedAt;
    @SerializedName("transfer_at")
    public String transferAt;
    @SerializedName("deldaytime")
    public String deldaytime;
    @SerializedName("site")
    public int site;
    @SerializedName("rate_content")
    public String rateContent;
    @SerializedName("rate_time")
    public String rateTime;
    @SerializedName("rate_sjdz")
    public String rateSjdz;
    @SerializedName("rate_money")
    public String rateMoney;
    @SerializedName("rate_sxf")
    public String rateSxf;
    @SerializedName("prev_order_no")
    public String prevOrderNo;
    @SerializedName("prev_order_status")
    public int prevOrderStatus;
    @SerializedName("cost")
    public String cost;
    @SerializedName("pay_order_img")
    public String payOrderImg;
    @SerializedName("pay_order_phone")
    public String payOrderPhone;
    /**
     * Stays null when good_info is missing or null, so read its fields only after a null check.
     */
    @SerializedName("good_info")
    public GoodInfoDTO goodInfo;
    @SerializedName("paytype")
    public int paytype;
    @SerializedName("shifu")
    public String shifu;
    @SerializedName("autograph")
    public String autograph;
    @SerializedName("isdispot")
    public int isdispot;

    /**
     * Goods data attached to the order, read from the good_info object with the same key-to-field
     * rules as the outer record.
     */
    public static class GoodInfoDTO implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("goods_id")
        public int goodsId;
        @SerializedName("advance_id")
        public int advanceId;
        @SerializedName("admin_id")
        public int adminId;
        @SerializedName("openid")
        public String openid;
        @SerializedName("order_id")
        public int orderId;
        @SerializedName("order_no")
        public String orderNo;
        @SerializedName("turn_price")
        public String turnPrice;
        @SerializedName("top_price")
        public String topPrice;
        @SerializedName("order_num")
        public int orderNum;
        @SerializedName("status")
        public int status;
        @SerializedName("sort")
        public int sort;
        @SerializedName("updated_at")
        public String updatedAt;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("payed_at")
        public String payedAt;
        @SerializedName("per")
        public String per;
        @SerializedName("type")
        public int type;
        @SerializedName("advance_time")
        public String advanceTime;
        @SerializedName("stock")
        public int stock;
        @SerializedName("number")
        public String number;
        @SerializedName("main_thumb")
        public String mainThumb;
        @SerializedName("video_url")
        public String videoUrl;
        /**
         * A JSON array of strings becomes a List. It is null, not empty, when desc_thumb is
         * absent.
         */
        @SerializedName("desc_thumb")
        public List<String> descThumb;
        @SerializedName("number_num")
        public int numberNum;
        @SerializedName("is_delete")
        public int isDelete;
        @SerializedName("supply_id")
        public int supplyId;
        @SerializedName("author")
        public String author;
        @SerializedName("title")
        public String title;
        @SerializedName("price")
        public String price;
        @SerializedName("market_price")
        public String marketPrice;
        @SerializedName("content")
        public String content;
        @SerializedName("huohao")
        public String huohao;
        @SerializedName("pinlei")
        public String pinlei;
        @SerializedName("pinpai")
        public String pinpai;
        @SerializedName("goodsname")
        public String goodsname;
        /**
         * A long holds values above 2,147,483,647. An int field would make Gson throw on such a
         * value instead of wrapping it.
         */
        @SerializedName("unique_id")
        public long uniqueId;
        @SerializedName("outed_at")
        public String outedAt;
        /**
         * As an Object, norms takes whatever shape Gson builds from the JSON. An object becomes a
         * map, an array a list, and a number a Double, so 3 arrives as 3.0. Callers must check the
         * type with instanceof before casting.
         */
        @SerializedName("norms")
        public Object norms;
    }
}
