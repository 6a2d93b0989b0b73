package com.ixnotix.dingzang.model.dc.pay;

import f.m.c.s.c_2;

public class PayBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {
        /**
         * Here pay_info is a plain String, unlike the nested object other pay beans keep under the
         * same name.
         */
        @c_2("pay_info")
        public String payInfo;
        @c_2("pay_money")
        public String payMoney;
    }
}
