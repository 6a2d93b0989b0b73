/*
 * Gson-mapped deposit result with a need_pay int, a trade number and a recharge id; being
 * Serializable, it can pass through Java serialization.
 */
package com.ixnotix.dingzang.model.dc.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayDepositBean implements Serializable {

    @SerializedName("need_pay")
    public int needPay;
    @SerializedName("out_trade_no")
    public String outTradeNo;
    @SerializedName("recharge_id")
    public String rechargeId;
}
