package com.ixnotix.dingzang.model.dc.shop;

import f.m.c.s.c_2;

public class ShopOPenOrderInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        @c_2("out_trade_no")
        public String outTradeNo;
        @c_2("shop_order_id")
        public String shopOrderId;
        /**
         * shopId is a String here, unlike the int shopId in ShopDetailInfoBean and ShopInfoBean.
         */
        @c_2("shop_id")
        public String shopId;
    }
}
