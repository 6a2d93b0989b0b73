package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

public class LotAddRulesBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    /**
     * Typed as LiveStatusBean.DataBean, so it carries id and status.
     */
    @c_2("data")
    public LiveStatusBean.DataBean data;



    public static class DataBean {

        @c_2("type")
        public int type;
        @c_2("markup")
        public String markup;

    }
}
