package com.ixnotix.dingzang.model.dc.userinfo.address;

import f.m.c.s.c_2;

import java.util.List;

/**
 * 账户中心  用户地址列表
 */
public class UserAddressListInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    /**
     * Here data is a list directly, not an object that wraps a list.
     */
    @c_2("data")
    public List<DataBean> data;

    public static class DataBean {
        /**
         * The address id is text, while memberId, siteId and the region ids below are int.
         */
        @c_2("id")
        public String id;
        @c_2("member_id")
        public int memberId;
        @c_2("site_id")
        public int siteId;
        @c_2("name")
        public String name;
        @c_2("mobile")
        public String mobile;
        @c_2("telephone")
        public String telephone;
        @c_2("address")
        public String address;
        @c_2("community_name")
        public String communityName;
        @c_2("community_id")
        public int communityId;
        @c_2("district_name")
        public String districtName;
        @c_2("district_id")
        public int districtId;
        @c_2("city_id")
        public int cityId;
        @c_2("province_id")
        public int provinceId;
        @c_2("full_address")
        public String fullAddress;
        /**
         * Coordinates are kept as text and must be parsed before any numeric use.
         */
        @c_2("longitude")
        public String longitude;
        @c_2("latitude")
        public String latitude;
        @c_2("is_default")
        public int isDefault;


    }
}
