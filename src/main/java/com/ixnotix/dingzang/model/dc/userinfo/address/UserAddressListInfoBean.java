/*
 * Parses the account-centre address list. Here data is a JSON array of address records itself, not
 * an object that wraps a list. Each record has contact details, the region ids from province down
 * to community, a combined full address, coordinates and an is_default flag.
 */
package com.ixnotix.dingzang.model.dc.userinfo.address;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 账户中心  用户地址列表
 */
public class UserAddressListInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {
        @SerializedName("id")
        public String id;
        @SerializedName("member_id")
        public int memberId;
        @SerializedName("site_id")
        public int siteId;
        @SerializedName("name")
        public String name;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("telephone")
        public String telephone;
        @SerializedName("address")
        public String address;
        @SerializedName("community_name")
        public String communityName;
        @SerializedName("community_id")
        public int communityId;
        @SerializedName("district_name")
        public String districtName;
        @SerializedName("district_id")
        public int districtId;
        @SerializedName("city_id")
        public int cityId;
        @SerializedName("province_id")
        public int provinceId;
        @SerializedName("full_address")
        public String fullAddress;
        /**
         * Coordinates are strings, so callers must parse them before using them as numbers.
         */
        @SerializedName("longitude")
        public String longitude;
        @SerializedName("latitude")
        public String latitude;
        /**
         * is_default is an int flag rather than a boolean, so a JSON true or false here makes Gson
         * fail, and callers compare the number.
         */
        @SerializedName("is_default")
        public int isDefault;


    }
}
