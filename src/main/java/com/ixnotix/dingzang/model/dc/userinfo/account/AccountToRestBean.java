package com.ixnotix.dingzang.model.dc.userinfo.account;

import f.m.c.s.c_2;

/**
 * 顶藏余额 转转余额前判断金额
 */
public class AccountToRestBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    /**
     * Callers read the data object through the field named list, not data.
     */
    @c_2("data")
    public DataBean list;

    public static class DataBean {
        @c_2("refund_money")
        public int refundMoney;


    }
}
