package com.ixnotix.dingzang.model.dc.wallet;

import f.m.c.s.c_2;

/**
 * 提现页面绑定账号的信息
 */
public class WalletBindInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    /**
     * Only realname and account come back, both as text.
     */
    public static class DataBean {
        @c_2("realname")
        public String realname;
        @c_2("account")
        public String account;

    }
}
