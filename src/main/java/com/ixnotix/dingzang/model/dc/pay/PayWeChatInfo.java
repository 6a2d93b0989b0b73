package com.ixnotix.dingzang.model.dc.pay;

import f.m.c.s.c_2;

public class PayWeChatInfo {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        @c_2("pay_money")
        public String payMoney;
        @c_2("pay_info")
        public PayInfoBean payInfo;

        public static class PayInfoBean {

            @c_2("appid")
            public String appid;
            @c_2("partnerid")
            public String partnerid;
            @c_2("prepayid")
            public String prepayid;
            @c_2("noncestr")
            public String noncestr;
            @c_2("timestamp")
            public String timestamp;
            @c_2("sign")
            public String sign;
            /**
             * "package" is a Java keyword and cannot be a field name, so the field is packageX
             * while its annotation still reads "package".
             */
            @c_2("package")
            public String packageX;
        }
    }
}
