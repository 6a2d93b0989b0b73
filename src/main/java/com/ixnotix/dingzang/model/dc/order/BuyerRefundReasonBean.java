package com.ixnotix.dingzang.model.dc.order;

import f.m.c.s.c_2;

import java.util.List;

public class BuyerRefundReasonBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {
        @c_2("msglist")
        public List<MsglistBean> msglist;

        /**
         * Each entry pairs an id with a display name, and both are Strings, even the id.
         */
        public static class MsglistBean {

            @c_2("id")
            public String id;
            @c_2("name")
            public String name;
        }
    }
}
