/*
 * Binds one page of order summaries: lastPage plus a data list of DataDTO entries, each read
 * through the key in its @SerializedName. Many keys match the detail record, but some types
 * differ. Here rate_status and norms are strings, where the detail record holds an int and an
 * Object, so values moved between the two need conversion. Missing keys leave ints at 0 and
 * strings or lists at null.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SellOrderListEntity implements Serializable {

    /**
     * Read as an int and left at 0 when last_page is missing.
     */
    @SerializedName("last_page")
    public int lastPage;
    /**
     * Null when data is absent, and empty when the server sends an empty array, so check for both
     * before iterating.
     */
    @SerializedName("data")
    public List<DataDTO> data;

    /**
     * One summary row. Its fields sit flat on the entry, with no nested goods object.
     */
    public static class DataDTO implements Serializable {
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
        @SerializedName("order_price")
        public String orderPrice;
        @SerializedName("order_profit")
        public String orderProfit;
        @SerializedName("platform_cost")
        public String platformCost;
        @SerializedName("order_cjprice")
        public String orderCjprice;
        @SerializedName("order_service_money")
        public String orderServiceMoney;
        @SerializedName("nums")
        public int nums;
        @SerializedName("person_nums")
        public int personNums;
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
        @SerializedName("address")
        public String address;
        @SerializedName("rate_time")
        public String rateTime;
        @SerializedName("rate_sjdz")
        public String rateSjdz;
        @SerializedName("rate_money")
        public String rateMoney;
        @SerializedName("rate_sxf")
        public String rateSxf;
        /**
         * A string here, so "1" and 1 both bind, but comparing it with the detail record's int
         * rateStatus needs a parse.
         */
        @SerializedName("rate_status")
        public String rateStatus;
        /**
         * Only a JSON string or primitive binds to this String. An object or array under norms
         * makes Gson throw.
         */
        @SerializedName("norms")
        public String norms;
        /**
         * An int like the detail record's deletedAt, so only numeric values parse.
         */
        @SerializedName("deleted_at")
        public int deletedAt;
        @SerializedName("transfer_at")
        public String transferAt;
        @SerializedName("deldaytime")
        public String deldaytime;
        @SerializedName("author")
        public String author;
        @SerializedName("prev_order_no")
        public String prevOrderNo;
        @SerializedName("prev_order_status")
        public int prevOrderStatus;
        @SerializedName("cost")
        public String cost;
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
        @SerializedName("lp")
        public int lp;
        @SerializedName("lpstatus")
        public int lpstatus;
        @SerializedName("site")
        public int site;
        @SerializedName("jifen")
        public String jifen;
        @SerializedName("rate_content")
        public String rateContent;
        @SerializedName("contents")
        public String contents;
        /**
         * stock, price, number, turn_price, top_price and main_thumb are read flat on each entry.
         * The detail record reads stock, price, number and main_thumb inside good_info.
         */
        @SerializedName("stock")
        public int stock;
        @SerializedName("price")
        public String price;
        @SerializedName("number")
        public String number;
        @SerializedName("turn_price")
        public String turnPrice;
        @SerializedName("top_price")
        public String topPrice;
        @SerializedName("main_thumb")
        public String mainThumb;
        @SerializedName("shifu")
        public String shifu;
        @SerializedName("autograph")
        public String autograph;
        @SerializedName("isdispot")
        public int isdispot;
        @SerializedName("paytime")
        public String paytime;
        @SerializedName("paytype")
        public int paytype;
    }
}
