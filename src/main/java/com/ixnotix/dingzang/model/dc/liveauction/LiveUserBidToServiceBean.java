package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

public class LiveUserBidToServiceBean {

    @c_2("baseparam")
    public LiveBaseParamBean baseparam;
    @c_2("auctionid")
    public String auctionid;
    @c_2("bid")
    public Bid bid;

    /**
     * auctionid is an int here but a String on the outer class, so the same id must be set in both
     * forms.
     */
    public static class Bid {

        @c_2("member_id")
        public String member_id;
        @c_2("auctionid")
        public int auctionid;
        @c_2("lotid")
        public int lotid;
        @c_2("lotname")
        public String lotname;
        @c_2("bid_type")
        public int bid_type;
        @c_2("price")
        public int price;
        @c_2("membername")
        public String membername;
        /**
         * An int, capped at 2147483647; LiveSendMsgBean_1 uses a long for bid_time.
         */
        @c_2("bid_time")
        public int bid_time;
    }
}
