package com.ixnotix.dingzang.model.dc.auction;

import f.m.c.s.c_2;

public class GoodUserBidResultBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        @c_2("member_id")
        public String memberId;
        @c_2("lotid")
        public String lotid;
        /**
         * bid_time is the only int here. In LiveBidHistroyBean the same key is a String.
         */
        @c_2("bid_time")
        public int bidTime;
        @c_2("price")
        public String price;
        @c_2("bid_type")
        public String bidType;
        @c_2("auctionid")
        public String auctionid;
        @c_2("lotname")
        public String lotname;
    }
}
