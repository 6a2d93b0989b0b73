package com.ixnotix.dingzang.model.dc.shop;

import f.m.c.s.c_2;

public class ShopDetailInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        @c_2("shop_id")
        public int shopId;
        /**
         * memberId is a String here but an int in ShopInfoBean.ShopBean, so moving it between them
         * needs parsing.
         */
        @c_2("member_id")
        public String memberId;
        @c_2("shop_name")
        public String shopName;
        @c_2("shop_img")
        public String shopImg;
        @c_2("shop_desc")
        public String shopDesc;
        @c_2("signboard")
        public String signboard;
        @c_2("fans_num")
        public int fansNum;
        /**
         * goodEvaluateRate is an int, so a fractional rate cannot be held.
         */
        @c_2("good_evaluate_rate")
        public int goodEvaluateRate;
        @c_2("good_evaluate_num")
        public int goodEvaluateNum;
        @c_2("seller_evaluate_num")
        public int sellerEvaluateNum;
        @c_2("headimg")
        public String headimg;
        @c_2("yx_accid")
        public String yxAccid;
        @c_2("is_focus")
        public int isFocus;
    }
}
