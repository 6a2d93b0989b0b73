package com.ixnotix.dingzang.model.dc.auction.live;

import f.m.c.s.c_2;

public class LiveCurrentLotInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    /**
     * Every value in LotBean and SettingBean is a String, even ids, prices and times, so numeric
     * use needs parsing.
     */
    public static class DataBean {

        @c_2("lot")
        public LotBean lot;
        @c_2("type")
        public int type;
        @c_2("lotcurrentprice")
        public String lotcurrentprice;
        @c_2("lotstatus")
        public String lotstatus;
        /**
         * member_id keeps the snake-case key as its field name, unlike memberId in the other
         * beans.
         */
        @c_2("member_id")
        public String member_id;
        @c_2("setting")
        public SettingBean setting;
        /**
         * nextbid is a String here but an int in LiveReceiveMsgBean and LiveOnLineReceiveMsgBean.
         */
        @c_2("nextbid")
        public String nextbid;

        public static class LotBean {

            @c_2("id")
            public String id;
            @c_2("lotid")
            public String lotid;
            @c_2("auctionid")
            public String auctionid;
            @c_2("lotname")
            public String lotname;
            @c_2("dating")
            public String dating;
            @c_2("valuation")
            public String valuation;
            @c_2("size")
            public String size;
            @c_2("catering")
            public String catering;
            @c_2("appearance")
            public String appearance;
            @c_2("winninguser")
            public String winninguser;
            @c_2("author")
            public String author;
            @c_2("desc")
            public String desc;
            @c_2("startprice")
            public String startprice;
            @c_2("currentprice")
            public String currentprice;
            @c_2("reteprice")
            public String reteprice;
            @c_2("lotstatus")
            public String lotstatus;
            @c_2("lotstarttime")
            public String lotstarttime;
            @c_2("lotendtime")
            public String lotendtime;
            @c_2("imgs")
            public String imgs;
            @c_2("mid_shot_price")
            public String midShotPrice;
            @c_2("mainimg")
            public String mainimg;
        }

        /**
         * starttime, duration and ladder are Strings here, while LiveOnLineReceiveMsgBean.Setting
         * holds the same keys as ints.
         */
        public static class SettingBean {

            @c_2("starttime")
            public String starttime;
            @c_2("duration")
            public String duration;
            @c_2("ladder")
            public String ladder;
        }
    }
}
