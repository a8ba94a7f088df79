package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A points-mall order with its receiving address and goods rows.
 */
public class IntegralOrderDetailEntity {
    public String ordersn;
    public String username;
    public String phone;
    public String address;
    public String count;
    public String allintegral;
    public String allprice;
    public List<GoodsDTO> goods;

    public static class GoodsDTO {
        public String title;
        public String number;
        @SerializedName("main_thumb")
        public String mainThumb;
        public String total;
        public String integral;
        public String price;
        /**
         * 0 to 3, the order state shown on the row.
         */
        public int status;
    }
}
