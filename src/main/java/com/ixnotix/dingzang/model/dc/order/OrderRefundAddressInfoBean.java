/*
 * Gson maps an address record used for a refund: a status code, a message and one data object. The
 * data holds ids, a contact name and phones, region ids with their names, street text, coordinates
 * and a full address line.
 */
package com.ixnotix.dingzang.model.dc.order;

import com.google.gson.annotations.SerializedName;

public class OrderRefundAddressInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("id")
        public int id;
        @SerializedName("site_id")
        public int siteId;
        @SerializedName("member_id")
        public int memberId;
        @SerializedName("name")
        public String name;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("telephone")
        public String telephone;
        /**
         * Region ids are ints, and each has a name field below. A missing key gives an id of 0 and
         * a null name.
         */
        @SerializedName("province_id")
        public int provinceId;
        @SerializedName("city_id")
        public int cityId;
        @SerializedName("district_id")
        public int districtId;
        @SerializedName("community_id")
        public int communityId;
        @SerializedName("address")
        public String address;
        /**
         * Coordinates stay strings, so parse them before any numeric use.
         */
        @SerializedName("latitude")
        public String latitude;
        @SerializedName("longitude")
        public String longitude;
        /**
         * isDefault is an int flag, not a boolean, so a JSON true or false here makes parsing
         * fail.
         */
        @SerializedName("is_default")
        public int isDefault;
        @SerializedName("province_name")
        public String provinceName;
        @SerializedName("city_name")
        public String cityName;
        @SerializedName("district_name")
        public String districtName;
        @SerializedName("community_name")
        public String communityName;
        @SerializedName("full_address")
        public String fullAddress;
    }
}
