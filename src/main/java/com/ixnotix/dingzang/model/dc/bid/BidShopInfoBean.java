package com.ixnotix.dingzang.model.dc.bid;

import f.m.c.s.c_2;

/**
 * Shop info plus follow state. shop and shop_member are separate nested objects.
 */
public class BidShopInfoBean {


    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    public static class DataBean {
        @c_2("is_focus")
        public int isFocus;
        @c_2("shop")
        public ShopBean shop;
        @c_2("shop_member")
        public ShopMemberBean shopMember;

        public static class ShopBean {
            @c_2("fans_num")
            public int fansNum;
            @c_2("good_evaluate_num")
            public int goodEvaluateNum;
            /**
             * This is a String here, while BidGoodRecordBean types member_id as int.
             */
            @c_2("member_id")
            public String memberId;
            @c_2("seller_evaluate_num")
            public int sellerEvaluateNum;
            @c_2("shop_desc")
            public String shopDesc;
            /**
             * This is an int here, but ShopMemberBean holds shop_id as a String, so convert one
             * side before comparing.
             */
            @c_2("shop_id")
            public int shopId;
            @c_2("shop_img")
            public String shopImg;
            @c_2("shop_name")
            public String shopName;
            @c_2("signboard")
            public String signboard;
        }

        public static class ShopMemberBean {
            @c_2("headimg")
            public String headimg;
            @c_2("identify_status")
            public int identifyStatus;
            @c_2("nickname")
            public String nickname;
            @c_2("shop_id")
            public String shopId;
        }
    }
}
