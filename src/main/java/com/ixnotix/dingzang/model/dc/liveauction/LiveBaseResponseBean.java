package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

import java.util.List;

public class LiveBaseResponseBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    /**
     * The element type is left open, so callers must check or cast each item.
     */
    @c_2("data")
    public List<?> data;

}
