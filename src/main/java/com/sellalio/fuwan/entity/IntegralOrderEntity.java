package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of points-mall orders.
 */
public class IntegralOrderEntity {

    @SerializedName("last_page")
    public int lastPage;
    public List<DataDTO> data;

    public static class DataDTO {
        public int id;
        public String ordersn;
        /**
         * 0 to 3, the order state.
         */
        public int status;
        /**
         * Total number of items of the order.
         */
        public String count;
        public String allintegral;
        public String allprice;
        /**
         * Must not be null.
         */
        public List<IntegralGoodsListEntity> goods;
        @SerializedName("express_other")
        public String express;
        @SerializedName("express_code")
        public String expressCode;
        @SerializedName("express_no_other")
        public String expressNo;
    }
}
