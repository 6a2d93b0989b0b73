package com.ixnotix.dingzang.model.dc.auction.lot;

import f.m.c.s.c_2;

/**
 * Envelope for a single lot's details. Here data is one object, not a list.
 */
public class AuctionLotInfoBean {

    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    public static class DataBean {
        @c_2("appearance")
        public String appearance;
        @c_2("auctionid")
        public int auctionid;
        @c_2("author")
        public String author;
        @c_2("catering")
        public String catering;
        /**
         * Prices in this bean are int, so they hold whole numbers only, unlike the Double prices
         * in the bid beans.
         */
        @c_2("currentprice")
        public int currentprice;
        @c_2("dating")
        public String dating;
        @c_2("desc")
        public String desc;
        @c_2("id")
        public int id;
        @c_2("imgs")
        public String imgs;
        /**
         * This is long here but a String in AuctionLotBidHistroyBean, so convert one of them
         * before comparing the two.
         */
        @c_2("lotendtime")
        public long lotendtime;
        @c_2("lotid")
        public int lotid;
        @c_2("lotname")
        public String lotname;
        @c_2("lotstarttime")
        public long lotstarttime;
        @c_2("lotstatus")
        public int lotstatus;
        @c_2("mid_shot_price")
        public int midShotPrice;
        @c_2("reteprice")
        public int reteprice;
        @c_2("size")
        public String size;
        @c_2("startprice")
        public int startprice;
        @c_2("valuation")
        public String valuation;
        @c_2("winninguser")
        public int winninguser;
    }
}
