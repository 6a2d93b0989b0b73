package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

/**
 * Response envelope whose data holds a single usersign string; data stays null until it is set.
 */
public class GetTXIMSignBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        @c_2("usersign")
        public String usersign;
    }
}
