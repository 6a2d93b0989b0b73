/*
 * Gson maps a deposit payment reply into these classes. DataBean carries the trade number, the
 * recharge id and need_pay.
 */
package com.ixnotix.dingzang.model.dc.auction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayDepositBean implements Serializable {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    /**
     * The nested class must be Serializable too. Java serialization of the outer bean writes its
     * data field, and a non-serializable DataBean there would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        @SerializedName("out_trade_no")
        public String outTradeNo;
        @SerializedName("recharge_id")
        public String rechargeId;
        @SerializedName("need_pay")
        public int needPay;
    }
}
