/*
 * Parses the reply to opening a shop order: data returns the out trade number, the shop order id
 * and the shop id, all as strings.
 */
package com.ixnotix.dingzang.model.dc.shop;

import com.google.gson.annotations.SerializedName;

public class ShopOPenOrderInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("out_trade_no")
        public String outTradeNo;
        @SerializedName("shop_order_id")
        public String shopOrderId;
        @SerializedName("shop_id")
        public String shopId;
    }
}
