package com.ixnotix.dingzang.model.dc.wallet;

import f.m.c.s.c_2;

import java.util.List;

/**
 *  提现页面钱包详情
 */
public class UserWalletInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {
        /**
         * balance is text, while count and pageCount are int.
         */
        @c_2("balance")
        public String balance;
        @c_2("count")
        public int count;
        @c_2("page_count")
        public int pageCount;
        @c_2("list")
        public List<ListBean> list;

        public static class ListBean {
            @c_2("id")
            public int id;
            @c_2("type_name")
            public String typeName;
            @c_2("remark")
            public String remark;
            @c_2("create_time")
            public int createTime;
            /**
             * after is text like balance and must be parsed before any arithmetic.
             */
            @c_2("after")
            public String after;
            @c_2("from_type")
            public String fromType;
            @c_2("relate_id")
            public int relateId;
            /**
             * accountData is a single string, not a nested object.
             */
            @c_2("account_data")
            public String accountData;


        }
    }
}
