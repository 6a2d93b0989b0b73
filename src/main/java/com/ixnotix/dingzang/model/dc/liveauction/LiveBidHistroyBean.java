package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

/**
 * Row of bid history; price stays a String, as in the service beans.
 */
public class LiveBidHistroyBean {
    @c_2("msg")
    public String msg;
    @c_2("memberName")
    public String memberName;
    @c_2("price")
    public String price;
}
