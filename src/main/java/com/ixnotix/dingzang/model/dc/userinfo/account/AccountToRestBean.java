/*
 * Carries the server's answer to the amount check made before moving this balance into the general
 * balance, with the amount under data.refund_money.
 */
package com.ixnotix.dingzang.model.dc.userinfo.account;

import com.google.gson.annotations.SerializedName;

/**
 * 顶藏余额 转转余额前判断金额
 */
public class AccountToRestBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    /**
     * The field is named list but holds the single "data" object, so callers read
     * list.refundMoney.
     */
    @SerializedName("data")
    public DataBean list;

    public static class DataBean {
        @SerializedName("refund_money")
        public int refundMoney;


    }
}
