package com.ixnotix.dingzang.model.dc.userinfo.account;

import f.m.c.s.c_2;

import java.util.List;

/**
 * 顶藏余额
 */
public class AccountListInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {
        @c_2("list")
        public List<ListBean> list;

        /**
         * One balance entry. Unlike the detail records, the amounts here are int, not text.
         */
        public static class ListBean {
            @c_2("id")
            public int id;
            @c_2("member_id")
            public int memberId;
            @c_2("auction_id")
            public int auctionId;
            /**
             * The key is spelled totle_amount, and the field keeps that spelling.
             */
            @c_2("totle_amount")
            public int totleAmount;
            @c_2("frozen_amount")
            public int frozenAmount;
            @c_2("available_amount")
            public int availableAmount;
            @c_2("status")
            public int status;
            @c_2("create_time")
            public int createTime;
            @c_2("update_time")
            public int updateTime;
            @c_2("title")
            public String title;


        }
    }
}
