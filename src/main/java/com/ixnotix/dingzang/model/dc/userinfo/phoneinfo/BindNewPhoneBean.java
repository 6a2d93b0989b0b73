package com.ixnotix.dingzang.model.dc.userinfo.phoneinfo;

import f.m.c.s.c_2;

/**
 *  绑定新手机号
 */
public class BindNewPhoneBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {
        @c_2("access_token")
        public String accessToken;
        /**
         * expiresTime is an int, so it cannot exceed 2,147,483,647.
         */
        @c_2("expires_time")
        public int expiresTime;
        @c_2("authentication")
        public String authentication;
        /**
         * The member id sits one level deeper, under client.
         */
        @c_2("client")
        public ClientBean client;

        public static class ClientBean {
            @c_2("member_id")
            public int memberId;


        }
    }
}
