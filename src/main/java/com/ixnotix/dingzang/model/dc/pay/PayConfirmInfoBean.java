package com.ixnotix.dingzang.model.dc.pay;

import f.m.c.s.c_2;

import java.util.List;

public class PayConfirmInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        /**
         * shippingFee appears both here and on AuctionBean. They are separate fields, and nothing
         * here keeps them equal.
         */
        @c_2("shipping_fee")
        public String shippingFee;
        @c_2("pay_money")
        public String payMoney;
        @c_2("order_money")
        public String orderMoney;
        @c_2("collection_money")
        public String collectionMoney;
        @c_2("auction")
        public AuctionBean auction;
        @c_2("coupon_list")
        public CouponListBean couponList;

        public static class AuctionBean {

            @c_2("collection_id")
            public int collectionId;
            @c_2("member_id")
            public int memberId;
            @c_2("collection_name")
            public String collectionName;
            @c_2("collection_desc")
            public String collectionDesc;
            @c_2("main_img")
            public String mainImg;
            @c_2("collection_dating_name")
            public String collectionDatingName;
            @c_2("collection_dating")
            public int collectionDating;
            @c_2("price")
            public String price;
            @c_2("auction_status")
            public int auctionStatus;
            @c_2("auction_type")
            public int auctionType;
            /**
             * An int, not a boolean, so any nonzero value is possible and a missing one stays 0.
             */
            @c_2("is_free_shipping")
            public int isFreeShipping;
            @c_2("shipping_fee")
            public String shippingFee;
            @c_2("auction_order_id")
            public int auctionOrderId;
        }

        /**
         * Both lists are List<?>, so nothing can be added and each item is read only as Object.
         */
        public static class CouponListBean {
            @c_2("available")
            public List<?> available;
            @c_2("unavailable")
            public List<?> unavailable;
        }
    }
}
