package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

/**
 * Tip message carrying a single msg string under data, in the same data-plus-description shape.
 */
public class LiveTipsMsgBean {

    @c_2("data")
    public DataBean data;
    @c_2("description")
    public String description;

    public static class DataBean {

        @c_2("msg")
        public String msg;
    }
}
