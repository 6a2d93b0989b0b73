/*
 * Holds the bank entries offered on the withdrawal page as a list of plain strings under
 * data.bank_list, which is null if the key is missing.
 */
package com.ixnotix.dingzang.model.dc.wallet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 提现页面银行卡 列表
 */
public class WalletBankListBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        @SerializedName("bank_list")
        public List<String> bankList;

    }
}
