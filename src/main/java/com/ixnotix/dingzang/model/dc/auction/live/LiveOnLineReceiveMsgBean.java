package com.ixnotix.dingzang.model.dc.auction.live;

import f.m.c.s.c_2;

/**
 * Like LiveReceiveMsgBean but with a setting block, and author is a String here rather than an
 * int.
 */
public class LiveOnLineReceiveMsgBean {

    @c_2("data")
    public DataBean data;
    @c_2("description")
    public String description;

    public static class DataBean {

        @c_2("status")
        public int status;
        @c_2("type")
        public int type;
        @c_2("member_id")
        public int member_id;
        @c_2("msg")
        public String msg;
        @c_2("author")
        public String author;
        /**
         * bid_type is an int here, while the bid history beans hold it as a String.
         */
        @c_2("bid_type")
        public int bid_type;
        @c_2("markup")
        public int markup;
        @c_2("lot")
        public LotBean lot;
        @c_2("lotcurrentprice")
        public String lotcurrentprice;
        /**
         * nextbid is an int while lotcurrentprice is a String, so comparing them needs a
         * conversion first.
         */
        @c_2("nextbid")
        public int nextbid;
        @c_2("lotstatus")
        public int lotstatus;
        @c_2("midprice")
        public int midprice;
        @c_2("setting")
        public Setting setting;
        public static class LotBean {

            @c_2("id")
            public int id;
            /**
             * id and lotid are int while auctionid is a String, unlike AuctionLotsListBean where
             * all three are int.
             */
            @c_2("lotid")
            public int lotid;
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
            public int winninguser;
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
         * Named Setting here but SettingBean in LiveCurrentLotInfoBean. The fields share keys but
         * not types.
         */
        public static class Setting {

            @c_2("starttime")
            public int starttime;
            @c_2("duration")
            public int duration;
            @c_2("ladder")
            public int ladder;
        }
    }
}
