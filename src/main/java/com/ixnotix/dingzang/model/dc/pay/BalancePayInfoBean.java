package com.ixnotix.dingzang.model.dc.pay;

import f.m.c.s.c_2;

public class BalancePayInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        /**
         * The amount is a String, not a number, so callers parse it themselves and no
         * floating-point rounding happens in this class.
         */
        @c_2("pay_money")
        public String payMoney;
        @c_2("pay_info")
        public PayInfoBean payInfo;

        public static class PayInfoBean {

            @c_2("out_trade_no")
            public String outTradeNo;
            @c_2("trade_no")
            public String tradeNo;
            @c_2("pay_type")
            public String payType;
        }
    }
}
