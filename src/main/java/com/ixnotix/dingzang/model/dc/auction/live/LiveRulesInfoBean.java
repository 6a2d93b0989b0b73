package com.ixnotix.dingzang.model.dc.auction.live;

import f.m.c.s.c_2;

public class LiveRulesInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        /**
         * markup is a String here but an int in the live message beans.
         */
        @c_2("markup")
        public String markup;
        @c_2("type")
        public int type;
    }
}
