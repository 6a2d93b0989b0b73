package com.ixnotix.dingzang.model.dc.userinfo.phoneinfo;

import f.m.c.s.c_2;

/**
 * 验证手机是否可用的 信息
 */
public class VerifyPhoneInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {
        /**
         * The only payload returned is this single text key.
         */
        @c_2("key")
        public String key;


    }
}
