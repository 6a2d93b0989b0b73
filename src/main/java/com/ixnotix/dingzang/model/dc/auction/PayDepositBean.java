package com.ixnotix.dingzang.model.dc.auction;

import f.m.c.s.c_2;

import java.io.Serializable;

public class PayDepositBean implements Serializable {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        @c_2("out_trade_no")
        public String outTradeNo;
        @c_2("recharge_id")
        public String rechargeId;
        /**
         * need_pay is read as an int while out_trade_no and recharge_id stay Strings.
         */
        @c_2("need_pay")
        public int needPay;
    }
}
