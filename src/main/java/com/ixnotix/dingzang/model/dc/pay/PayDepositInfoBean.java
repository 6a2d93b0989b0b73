/*
 * Holds the same three keys as PayDepositBean, need_pay, out_trade_no and recharge_id, and is
 * Serializable too, yet is a separate type.
 */
package com.ixnotix.dingzang.model.dc.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayDepositInfoBean implements Serializable {

    @SerializedName("need_pay")
    public int needPay;
    @SerializedName("out_trade_no")
    public String outTradeNo;
    @SerializedName("recharge_id")
    public String rechargeId;
}
