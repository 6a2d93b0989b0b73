package com.ixnotix.dingzang.model.dc.pay;

import f.m.c.s.c_2;

public class PayCreateOrderBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        @c_2("out_trade_no")
        public String outTradeNo;
        /**
         * orderId is a String here, though order and shop ids in most other beans are ints.
         */
        @c_2("order_id")
        public String orderId;
    }
}
