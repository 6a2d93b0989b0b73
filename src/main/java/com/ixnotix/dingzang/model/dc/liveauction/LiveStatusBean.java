package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

public class LiveStatusBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    /**
     * This nested DataBean is also the type of the data field in LotAddRulesBean.
     */
    public static class DataBean {

        @c_2("id")
        public int id;
        @c_2("status")
        public int status;
    }
}
