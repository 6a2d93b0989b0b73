package com.ixnotix.dingzang.model.dc.pay;

import f.m.c.s.c_2;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so adding or removing a field changes the computed one.
 */
public class PayDepositBean implements Serializable {

    @c_2("need_pay")
    public int needPay;
    @c_2("out_trade_no")
    public String outTradeNo;
    @c_2("recharge_id")
    public String rechargeId;
}
