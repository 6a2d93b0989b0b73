/*
 * Holds a payment reply read by Gson: a code, a message and a data object that carries the amount
 * plus a nested pay info with the two trade numbers and the pay type.
 */
package com.ixnotix.dingzang.model.dc.pay;

import com.google.gson.annotations.SerializedName;

public class BalancePayInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        /**
         * The amount is kept as the string received, so it must be parsed before any sum or
         * comparison.
         */
        @SerializedName("pay_money")
        public String payMoney;
        @SerializedName("pay_info")
        public PayInfoBean payInfo;

        public static class PayInfoBean {

            @SerializedName("out_trade_no")
            public String outTradeNo;
            @SerializedName("trade_no")
            public String tradeNo;
            @SerializedName("pay_type")
            public String payType;
        }
    }
}
