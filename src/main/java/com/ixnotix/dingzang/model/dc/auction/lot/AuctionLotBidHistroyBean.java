package com.ixnotix.dingzang.model.dc.auction.lot;

import f.m.c.s.c_2;

import java.util.List;

/**
 * Response envelope for a lot's bid history: code, message, and a data object that wraps the list
 * of bids.
 */
public class AuctionLotBidHistroyBean {


    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    public static class DataBean {
        @c_2("list")
        public List<ListBean> list;

        public static class ListBean {
            @c_2("auctionid")
            public int auctionid;
            @c_2("bid_time")
            public int bidTime;
            @c_2("headimg")
            public String headimg;
            @c_2("id")
            public int id;
            @c_2("lotid")
            public int lotid;
            @c_2("lotname")
            public String lotname;
            @c_2("member_id")
            public int memberId;
            @c_2("membername")
            public String membername;
            /**
             * Boxed Double, so this stays null if it is never assigned, and unboxing a null throws
             * a NullPointerException.
             */
            @c_2("price")
            public Double price;
            @c_2("bid_type")
            public int bidType;
            /**
             * Kept as a String here, while AuctionLotInfoBean types the same key as long.
             */
            @c_2("lotendtime")
            public String lotendtime;

        }
    }
}
