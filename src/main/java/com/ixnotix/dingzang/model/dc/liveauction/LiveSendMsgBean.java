package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

/**
 * Outgoing lot message: a data payload plus a description, the same outer shape as the receive and
 * tips beans.
 */
public class LiveSendMsgBean {

    @c_2("data")
    public DataBean data;
    @c_2("description")
    public String description;

    /**
     * lotcurrentprice is a String while nextbid and midprice are ints; any int left unset holds 0.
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
        /**
         * This lotstatus is an int, while lot.lotstatus is a String.
         */
        @c_2("lotstatus")
        public int lotstatus;

        /**
         * Holds ladder, duration and starttime as ints, unlike the String forms in the service
         * beans, so copying between them needs parsing.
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
         * id, lotid and winninguser are ints while prices stay Strings; converting to or from the
         * service lot beans needs parsing.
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
            @c_2("author")
            public String author;
            @c_2("mid_shot_price")
            public String midShotPrice;
        }
    }
}
