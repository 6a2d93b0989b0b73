package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

/**
 * Request that sends the current lot, with baseparam, the auction id and the lot state under
 * underlot.
 */
public class LiveLotCurrentToServiceBean {

    @c_2("baseparam")
    public LiveBaseParamBean baseparam;
    @c_2("auctionid")
    public String auctionid;
    @c_2("underlot")
    public Underlot underlot;

    /**
     * Mixes ints (markup, lotstatus) with Strings, so each value needs the matching type when it
     * is filled.
     */
    public static class Underlot {

        @c_2("lotcurrentprice")
        public String lotcurrentprice;
        @c_2("nextbid")
        public String nextbid;
        @c_2("status")
        public String status;
        @c_2("midprice")
        public String midprice;
        @c_2("type")
        public String type;
        @c_2("markup")
        public int markup;
        @c_2("member_id")
        public String member_id;
        @c_2("lot")
        public LotBean lot;
        @c_2("setting")
        public SettingBean setting;
        /**
         * This lotstatus is an int, while lot.lotstatus is a String, so the two are set
         * separately.
         */
        @c_2("lotstatus")
        public int  lotstatus;


        /**
         * Same keys as the FrmService LotBean, plus lot_state and ruleType, all held as Strings.
         */
        public static class LotBean {

            @c_2("lotname")
            public String lotname;
            @c_2("auctionid")
            public String auctionid;
            @c_2("lot_state")
            public String lotState;
            @c_2("lotstatus")
            public String lotstatus;
            @c_2("imgs")
            public String imgs;
            @c_2("lotid")
            public String lotid;
            @c_2("winninguser")
            public String winninguser;
            @c_2("ruleType")
            public String ruleType;
            @c_2("currentprice")
            public String currentprice;
            @c_2("mid_shot_price")
            public String midShotPrice;
            @c_2("startprice")
            public String startprice;
            @c_2("valuation")
            public String valuation;
            @c_2("dating")
            public String dating;
            @c_2("lotendtime")
            public String lotendtime;
            @c_2("appearance")
            public String appearance;
            @c_2("lotstarttime")
            public String lotstarttime;
            @c_2("desc")
            public String desc;
            @c_2("id")
            public String id;
            @c_2("size")
            public String size;
            @c_2("reteprice")
            public String reteprice;
            @c_2("catering")
            public String catering;

        }

        /**
         * Kept as Strings, matching the FrmService settings, so values copy across without
         * conversion.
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
