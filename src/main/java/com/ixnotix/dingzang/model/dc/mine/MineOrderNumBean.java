package com.ixnotix.dingzang.model.dc.mine;

import f.m.c.s.c_2;

public class MineOrderNumBean {

    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    /**
     * Holds one count for each order state. Each is a primitive int that reads 0 when unset, so a
     * missing count and a count of zero look the same.
     */
    public static class DataBean {

        @c_2("waitpay")
        public int waitpay;
        @c_2("refund")
        public int refund;
        @c_2("waitconfirm")
        public int waitconfirm;
        @c_2("waitsend")
        public int waitsend;
        @c_2("waitsign")
        public int waitsign;
        @c_2("waitevaluate")
        public int waitevaluate;
    }
}
