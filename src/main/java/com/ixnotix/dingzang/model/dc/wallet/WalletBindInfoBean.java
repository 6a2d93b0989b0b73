/*
 * Holds the account bound for withdrawal. Under data it carries the real name and the account
 * string, and both are null if the response omits them.
 */
package com.ixnotix.dingzang.model.dc.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * 提现页面绑定账号的信息
 */
public class WalletBindInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        @SerializedName("realname")
        public String realname;
        @SerializedName("account")
        public String account;

    }
}
