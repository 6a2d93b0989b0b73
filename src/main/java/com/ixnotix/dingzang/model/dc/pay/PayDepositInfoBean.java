package com.ixnotix.dingzang.model.dc.pay;

import f.m.c.s.c_2;

import java.io.Serializable;

/**
 * Same fields as PayDepositBean, but a separate type, so one cannot be cast to the other.
 */
public class PayDepositInfoBean implements Serializable {

    @c_2("need_pay")
    public int needPay;
    @c_2("out_trade_no")
    public String outTradeNo;
    @c_2("recharge_id")
    public String rechargeId;
}
