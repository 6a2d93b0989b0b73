package com.ixnotix.dingzang.model.dc.login;

import f.m.c.s.c_2;

public class UserLoginInfoBean {

    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    public static class DataBean {

        /**
         * A 32-bit int, so values above 2147483647 do not fit.
         */
        @c_2("expires_time")
        public int expiresTime;
        /**
         * Nested object that stays null when unset, so reading its fields needs a null check
         * first.
         */
        @c_2("client")
        public ClientBean client;
        @c_2("access_token")
        public String accessToken;
        @c_2("authentication")
        public String authentication;

        public static class ClientBean {

            @c_2("nonce")
            public String nonce;
            @c_2("site_id")
            public int siteId;
            @c_2("member_id")
            public int memberId;
            @c_2("mobile")
            public String mobile;
            @c_2("appid")
            public String appid;
            /**
             * Held as a String, unlike the int time fields elsewhere in these beans.
             */
            @c_2("timestamp")
            public String timestamp;
            @c_2("mock")
            public String mock;
            @c_2("password")
            public String password;
            @c_2("sign")
            public String sign;
            @c_2("status")
            public int status;
        }
    }
}
