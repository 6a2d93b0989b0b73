package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

/**
 * Incoming bid message, made of a data payload plus a description string.
 */
public class LIveReceiveMsgBean {

    @c_2("data")
    public DataBean data;
    @c_2("description")
    public String description;

    /**
     * Every field is a String, price included, so comparing prices means parsing them first.
     */
    public static class DataBean {

        @c_2("auctionid")
        public String auctionid;
        @c_2("bid_time")
        public String bidTime;
        @c_2("bid_type")
        public String bidType;
        @c_2("lotid")
        public String lotid;
        @c_2("member_id")
        public String memberId;
        @c_2("membername")
        public String membername;
        @c_2("price")
        public String price;
        @c_2("lotname")
        public String lotname;
    }
}
