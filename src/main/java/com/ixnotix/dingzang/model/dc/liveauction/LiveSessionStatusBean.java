package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

/**
 * Session status message; status is an int, so 0 also stands for a missing value.
 */
public class LiveSessionStatusBean {

    @c_2("data")
    public DataBean data;
    @c_2("description")
    public String description;

    public static class DataBean {

        @c_2("status")
        public int status;


    }
}
