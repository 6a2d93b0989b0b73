package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

/**
 * Request wrapper with baseparam and auctionid, and a message shaped like LiveSendMsgBean (data
 * plus description) nested under underlot.
 */
public class LiveSendMsgBean_1 {

    @c_2("baseparam")
    public LiveBaseParamBean baseparam;
    @c_2("auctionid")
    public String auctionid;
    @c_2("underlot")
    public Underlot underlot;

    public static class Underlot {

        @c_2("data")
        public DataBean data;
        @c_2("description")
        public String description;

        /**
         * Same fields as LiveSendMsgBean.DataBean, plus member_name and bid_time.
         */
        public static class DataBean {

            @c_2("lotcurrentprice")
            public String lotcurrentprice;
            @c_2("nextbid")
            public int nextbid;
            @c_2("status")
            public int status;
            @c_2("midprice")
            public int midprice;
            @c_2("type")
            public int type;
            @c_2("bid_type")
            public int bid_type;
            @c_2("markup")
            public int markup;
            @c_2("member_id")
            public String member_id;
            @c_2("msg")
            public String msg;
            @c_2("setting")
            public Setting setting;
            @c_2("lot")
            public LotBean lot;
            @c_2("author")
            public String author;
            @c_2("member_name")
            public String member_name;
            @c_2("lotstatus")
            public int lotstatus;


            /**
             * A long, unlike the int bid_time in LiveUserBidToServiceBean, which tops out at
             * 2147483647.
             */
            @c_2("bid_time")
            public long bid_time;



            /**
             * Same as LiveSendMsgBean.DataBean.Setting, with every field an int.
             */
            public static class Setting {

                @c_2("ladder")
                public int ladder;
                @c_2("duration")
                public int duration;
                @c_2("starttime")
                public int starttime;
            }

            /**
             * Same keys and types as LiveSendMsgBean.DataBean.LotBean.
             */
            public static class LotBean {

                @c_2("id")
                public int id;
                @c_2("lotid")
                public int lotid;
                @c_2("auctionid")
                public String auctionid;
                @c_2("lotname")
                public String lotname;
                @c_2("desc")
                public String desc;
                @c_2("currentprice")
                public String currentprice;
                @c_2("reteprice")
                public String reteprice;
                @c_2("startprice")
                public String startprice;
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
                @c_2("mainimg")
                public String mainimg;
                @c_2("lotstatus")
                public String lotstatus;
                @c_2("lotstarttime")
                public String lotstarttime;
                @c_2("lotendtime")
                public String lotendtime;
                @c_2("valuation")
                public String valuation;
                @c_2("mid_shot_price")
                public String midShotPrice;
                @c_2("author")
                public String author;
            }
        }
    }
}
