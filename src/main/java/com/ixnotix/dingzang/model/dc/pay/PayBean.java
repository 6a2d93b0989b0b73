/*
 * Parses a pay reply whose data gives the pay info as one string along with the amount, both read
 * by Gson as text.
 */
package com.ixnotix.dingzang.model.dc.pay;

import com.google.gson.annotations.SerializedName;

public class PayBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        @SerializedName("pay_info")
        public String payInfo;
        @SerializedName("pay_money")
        public String payMoney;
    }
}
