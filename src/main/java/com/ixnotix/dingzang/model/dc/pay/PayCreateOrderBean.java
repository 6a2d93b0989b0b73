/*
 * Parses a create-order reply whose data returns the new order id and an out trade number, both as
 * strings even when they look numeric.
 */
package com.ixnotix.dingzang.model.dc.pay;

import com.google.gson.annotations.SerializedName;

public class PayCreateOrderBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("out_trade_no")
        public String outTradeNo;
        @SerializedName("order_id")
        public String orderId;
    }
}
