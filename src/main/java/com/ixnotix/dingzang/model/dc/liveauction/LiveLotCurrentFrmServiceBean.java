package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

/**
 * Current-lot response carrying the lot, its prices and the bidding settings, all held as Strings.
 */
public class LiveLotCurrentFrmServiceBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    /**
     * lotcurrentprice and nextbid sit beside lot.currentprice; they are separate fields and are
     * read separately.
     */
    public static class DataBean {

        @c_2("type")
        public String type;
        @c_2("lotcurrentprice")
        public String lotcurrentprice;
        @c_2("nextbid")
        public String nextbid;
        @c_2("lot")
        public LotBean lot;
        @c_2("setting")
        public SettingBean setting;

        /**
         * Every field here is a String, times and prices included, whereas LotInfoListBean holds
         * the same keys as ints.
         */
        public static class LotBean {

            @c_2("lotid")
            public String lotid;
            @c_2("auctionid")
            public String auctionid;
            @c_2("lotname")
            public String lotname;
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
            @c_2("desc")
            public String desc;
            @c_2("winninguser")
            public String winninguser;
            @c_2("lotstatus")
            public String lotstatus;
            @c_2("imgs")
            public String imgs;
            @c_2("lotstarttime")
            public String lotstarttime;
            @c_2("lotendtime")
            public String lotendtime;
            @c_2("valuation")
            public String valuation;
            @c_2("mid_shot_price")
            public String midShotPrice;

            /**
             * id is a key separate from lotid, and both are carried.
             */
            @c_2("id")
            public String id;
        }

        /**
         * Same keys as the Setting classes in LiveSendMsgBean, which hold them as ints instead of
         * Strings.
         */
        public static class SettingBean {

            @c_2("ladder")
            public String ladder;
            @c_2("duration")
            public String duration;
            @c_2("starttime")
            public String starttime;
        }
    }
}
