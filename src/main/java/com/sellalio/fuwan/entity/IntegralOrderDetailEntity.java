package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A points-mall order; only its goods rows are used so far.
 */
public class IntegralOrderDetailEntity {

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
