package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

import java.util.List;

/**
 * List of lot details; data may be null or empty, so check it before iterating.
 */
public class LotInfoListBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public List<DataBean> data;



    /**
     * Prices, ids and start and end times are ints here, while the service lot beans hold the same
     * keys as Strings.
     */
    public static class DataBean {

        @c_2("auctionid")
        public int auctionid;
        @c_2("lotid")
        public int lotid;
        @c_2("lotname")
        public String lotname;
        @c_2("desc")
        public String desc;
        @c_2("currentprice")
        public int currentprice;
        @c_2("reteprice")
        public int reteprice;
        @c_2("startprice")
        public int startprice;
        @c_2("size")
        public String size;
        @c_2("dating")
        public String dating;
        @c_2("appearance")
        public String appearance;
        @c_2("catering")
        public String catering;
        @c_2("imgs")
        public String imgs;
        @c_2("winninguser")
        public int winninguser;
        @c_2("lotstatus")
        public int lotstatus;
        @c_2("mainimg")
        public String mainimg;
        /**
         * Held as an int, so no value above 2147483647 fits, and an unset time reads 0.
         */
        @c_2("lotstarttime")
        public int lotstarttime;
        @c_2("lotendtime")
        public int lotendtime;
        @c_2("valuation")
        public String valuation;
        @c_2("author")
        public String author;
        @c_2("mid_shot_price")
        public int midShotPrice;
        @c_2("id")
        public int id;
    }
}
