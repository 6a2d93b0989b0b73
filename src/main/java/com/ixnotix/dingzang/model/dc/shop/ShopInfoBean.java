package com.ixnotix.dingzang.model.dc.shop;

import f.m.c.s.c_2;

public class ShopInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        @c_2("shop_member")
        public ShopMemberBean shopMember;
        @c_2("shop")
        public ShopBean shop;

        public static class ShopMemberBean {

            @c_2("headimg")
            public String headimg;
            @c_2("growth")
            public String growth;
            /**
             * shopDeposit is a String here but an int in ShopOpenInfoBean, so copying between them
             * needs parsing.
             */
            @c_2("shop_deposit")
            public String shopDeposit;
            /**
             * breakRate is an int, so any fractional part of the rate is lost.
             */
            @c_2("break_rate")
            public int breakRate;
            @c_2("auction_break_num")
            public int auctionBreakNum;
            @c_2("auction_success_num")
            public int auctionSuccessNum;
            @c_2("experts_id")
            public int expertsId;
        }

        public static class ShopBean {

            @c_2("shop_id")
            public int shopId;
            @c_2("shop_name")
            public String shopName;
            /**
             * memberId is an int here, while ShopDetailInfoBean holds member_id as a String.
             */
            @c_2("member_id")
            public int memberId;
            @c_2("name")
            public String name;
            @c_2("mobile")
            public String mobile;
            @c_2("shop_img")
            public String shopImg;
            @c_2("shop_desc")
            public String shopDesc;
            @c_2("signboard")
            public String signboard;
            @c_2("fans_num")
            public int fansNum;
            @c_2("good_evaluate_num")
            public int goodEvaluateNum;
            @c_2("seller_evaluate_num")
            public int sellerEvaluateNum;
            @c_2("shop_close_time")
            public int shopCloseTime;
            @c_2("is_save")
            public int isSave;
            /**
             * Region ids are Strings while shopId and memberId are ints. Compare these with
             * equals, not ==.
             */
            @c_2("province_id")
            public String provinceId;
            @c_2("city_id")
            public String cityId;
            @c_2("district_id")
            public String districtId;
            @c_2("address")
            public String address;
            @c_2("district_name")
            public String districtName;
            @c_2("full_address")
            public String fullAddress;
        }
    }
}
