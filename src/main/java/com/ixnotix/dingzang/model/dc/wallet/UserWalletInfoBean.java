/*
 * Parses the wallet page used for withdrawals. data has a balance string, count and page_count,
 * and one page of ledger entries. Each entry has an id, a type name, a remark, a creation time, an
 * after value, its source type, a related id and account data.
 */
package com.ixnotix.dingzang.model.dc.wallet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *  提现页面钱包详情
 */
public class UserWalletInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        @SerializedName("balance")
        public String balance;
        @SerializedName("count")
        public int count;
        @SerializedName("page_count")
        public int pageCount;
        @SerializedName("list")
        public List<ListBean> list;

        public static class ListBean {
            @SerializedName("id")
            public int id;
            @SerializedName("type_name")
            public String typeName;
            @SerializedName("remark")
            public String remark;
            @SerializedName("create_time")
            public int createTime;
            /**
             * after and balance are strings, so amounts are kept as sent and need a parse before
             * any sum.
             */
            @SerializedName("after")
            public String after;
            @SerializedName("from_type")
            public String fromType;
            @SerializedName("relate_id")
            public int relateId;
            @SerializedName("account_data")
            public String accountData;


        }
    }
}
