package com.ixnotix.dingzang.model.dc.auction.live;

import f.m.c.s.c_2;

import java.util.List;

public class LiveBidHistroyFromServiceBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    /**
     * data is a List of bids rather than one object, unlike the other response wrappers here.
     */
    @c_2("data")
    public List<DataBean> data;

    public static class DataBean {

        @c_2("member_id")
        public String memberId;
        @c_2("lotid")
        public String lotid;
        @c_2("bid_time")
        public String bidTime;
        @c_2("price")
        public String price;
        @c_2("bid_type")
        public String bidType;
        @c_2("auctionid")
        public String auctionid;
        @c_2("lotname")
        public String lotname;
        /**
         * The key is nexbid here, while the live message beans use nextbid.
         */
        @c_2("nexbid")
        public String nexbid;
    }
}
