package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

import java.util.List;

/**
 * Bid history list; data may be null or empty, so check it before iterating.
 */
public class LiveBidHistroyFromServiceBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public List<Data> data;


    public static class Data {

        @c_2("auctionid")
        public String auctionid;
        @c_2("bid_time")
        public String bidTime;
        @c_2("bid_type")
        public String bidType;
        @c_2("lotid")
        public String lotid;
        @c_2("lotname")
        public String lotname;
        @c_2("member_id")
        public String memberId;
        /**
         * The key here is nexbid, while the lot beans use nextbid.
         */
        @c_2("nexbid")
        public String nexbid;
        @c_2("price")
        public String price;
    }
}
