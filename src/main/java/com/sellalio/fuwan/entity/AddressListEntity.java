package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of receiving addresses. getdefaultaddress returns a single DataDTO.
 */
public class AddressListEntity {

    @SerializedName("last_page")
    public int lastPage;
    public List<DataDTO> data;

    public static class DataDTO {
        public int id;
        public String username;
        public String phone;
        public String province;
        public String city;
        public String region;
        /**
         * Street part; an empty value means the user has no usable default address.
         */
        public String address;
        /**
         * 1 for the user's default address.
         */
        @SerializedName("is_default")
        public int isDefault;
    }
}
