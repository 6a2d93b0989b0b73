package com.ixnotix.dingzang.model.dc.order;

import f.m.c.s.c_2;

public class OrderRefundAddressInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        @c_2("id")
        public int id;
        @c_2("site_id")
        public int siteId;
        @c_2("member_id")
        public int memberId;
        @c_2("name")
        public String name;
        @c_2("mobile")
        public String mobile;
        @c_2("telephone")
        public String telephone;
        /**
         * Region ids are ints with their names held alongside in the matching name fields, and an
         * unset id reads as 0.
         */
        @c_2("province_id")
        public int provinceId;
        @c_2("city_id")
        public int cityId;
        @c_2("district_id")
        public int districtId;
        @c_2("community_id")
        public int communityId;
        @c_2("address")
        public String address;
        /**
         * Coordinates are Strings, so parse them before using them as numbers.
         */
        @c_2("latitude")
        public String latitude;
        @c_2("longitude")
        public String longitude;
        /**
         * isDefault is an int flag, not a boolean.
         */
        @c_2("is_default")
        public int isDefault;
        @c_2("province_name")
        public String provinceName;
        @c_2("city_name")
        public String cityName;
        @c_2("district_name")
        public String districtName;
        @c_2("community_name")
        public String communityName;
        @c_2("full_address")
        public String fullAddress;
    }
}
