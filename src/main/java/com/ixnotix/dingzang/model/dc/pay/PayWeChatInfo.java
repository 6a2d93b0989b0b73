/*
 * Parses a reply whose data carries an amount and a pay info block with appid, partnerid,
 * prepayid, noncestr, timestamp, sign and package, all kept as strings, matching the fields a
 * WeChat app payment request takes.
 */
package com.ixnotix.dingzang.model.dc.pay;

import com.google.gson.annotations.SerializedName;

public class PayWeChatInfo {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("pay_money")
        public String payMoney;
        @SerializedName("pay_info")
        public PayInfoBean payInfo;

        public static class PayInfoBean {

            @SerializedName("appid")
            public String appid;
            @SerializedName("partnerid")
            public String partnerid;
            @SerializedName("prepayid")
            public String prepayid;
            @SerializedName("noncestr")
            public String noncestr;
            @SerializedName("timestamp")
            public String timestamp;
            @SerializedName("sign")
            public String sign;
            /**
             * package is a reserved word in Java, so the field is named packageX while the
             * annotation keeps the JSON key; renaming the field is harmless, but the annotation
             * must stay.
             */
            @SerializedName("package")
            public String packageX;
        }
    }
}
