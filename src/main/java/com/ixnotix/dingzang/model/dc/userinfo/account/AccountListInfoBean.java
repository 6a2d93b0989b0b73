/*
 * Maps a balance-list response. Its data carries a list of per-auction accounts, each with total,
 * frozen and available amounts, a status and a title.
 */
package com.ixnotix.dingzang.model.dc.userinfo.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 顶藏余额
 */
public class AccountListInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        @SerializedName("list")
        public List<ListBean> list;

        public static class ListBean {
            @SerializedName("id")
            public int id;
            @SerializedName("member_id")
            public int memberId;
            @SerializedName("auction_id")
            public int auctionId;
            /**
             * These amounts are ints rather than strings, so Gson rejects a JSON value with a
             * fractional part instead of rounding it.
             */
            @SerializedName("totle_amount")
            public int totleAmount;
            @SerializedName("frozen_amount")
            public int frozenAmount;
            @SerializedName("available_amount")
            public int availableAmount;
            @SerializedName("status")
            public int status;
            @SerializedName("create_time")
            public int createTime;
            @SerializedName("update_time")
            public int updateTime;
            @SerializedName("title")
            public String title;


        }
    }
}
