package com.ixnotix.dingzang.model.dc.shop;

import f.m.c.s.c_2;

public class ShopOpenInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        /**
         * shopDeposit is an int here, while ShopInfoBean holds shop_deposit as a String, so no
         * fractional amount fits.
         */
        @c_2("shop_deposit")
        public int shopDeposit;
        @c_2("shop_renew")
        public int shopRenew;
        @c_2("preferentialone")
        public int preferentialone;
        @c_2("preferentialtwo")
        public int preferentialtwo;
    }
}
