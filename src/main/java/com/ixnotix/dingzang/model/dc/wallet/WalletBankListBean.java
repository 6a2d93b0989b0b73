package com.ixnotix.dingzang.model.dc.wallet;

import f.m.c.s.c_2;

import java.util.List;

/**
 * 提现页面银行卡 列表
 */
public class WalletBankListBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {
        /**
         * Banks arrive as plain strings, with no ids or other fields.
         */
        @c_2("bank_list")
        public List<String> bankList;

    }
}
