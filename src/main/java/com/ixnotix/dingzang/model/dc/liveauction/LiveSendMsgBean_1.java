/*
 * Builds the request body that wraps a LiveSendMsgBean-style message for sending. It holds the
 * shared baseparam header and auction id, then under underlot the data/description pair with the
 * lot update, setting and lot record. Compared with LiveSendMsgBean, data also carries member_name
 * and bid_time. Gson writes every int and long field even when unset, as 0, while null Strings and
 * objects are left out under default settings.
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

public class LiveSendMsgBean_1 {

    @SerializedName("baseparam")
    public LiveBaseParamBean baseparam;
    /**
     * The outer auctionid is a String, as is lot.auctionid below, so both can take the same text
     * unchanged.
     */
    @SerializedName("auctionid")
    public String auctionid;
    @SerializedName("underlot")
    public Underlot underlot;

    /**
     * Matches the top level of LiveSendMsgBean, but its nested types are distinct Java classes, so
     * a LiveSendMsgBean.DataBean cannot be assigned here and must be copied field by field.
     */
    public static class Underlot {

        @SerializedName("data")
        public DataBean data;
        @SerializedName("description")
        public String description;

        public static class DataBean {

            @SerializedName("lotcurrentprice")
            public String lotcurrentprice;
            @SerializedName("nextbid")
            public int nextbid;
            @SerializedName("status")
            public int status;
            @SerializedName("midprice")
            public int midprice;
            @SerializedName("type")
            public int type;
            @SerializedName("bid_type")
            public int bid_type;
            @SerializedName("markup")
            public int markup;
            /**
             * member_id and member_name are separate keys and are written independently; setting
             * one leaves the other null.
             */
            @SerializedName("member_id")
            public String member_id;
            @SerializedName("msg")
            public String msg;
            @SerializedName("setting")
            public Setting setting;
            @SerializedName("lot")
            public LotBean lot;
            @SerializedName("author")
            public String author;
            @SerializedName("member_name")
            public String member_name;
            @SerializedName("lotstatus")
            public int lotstatus;


            /**
             * bid_time is a long, so values above 2,147,483,647 fit here. The int bid_time in
             * LiveUserBidToServiceBean.Bid cannot hold them; for example, 1700000000000 fits only
             * this one.
             */
            @SerializedName("bid_time")
            public long bid_time;



            /**
             * ladder, duration and starttime are ints, so Gson writes 0 for each when the setting
             * object exists but a value was never set.
             */
            public static class Setting {

                @SerializedName("ladder")
                public int ladder;
                @SerializedName("duration")
                public int duration;
                @SerializedName("starttime")
                public int starttime;
            }

            public static class LotBean {

                /**
                 * id and lotid are ints and are written even when 0, so once lot is non-null both
                 * keys are always sent.
                 */
                @SerializedName("id")
                public int id;
                @SerializedName("lotid")
                public int lotid;
                @SerializedName("auctionid")
                public String auctionid;
                @SerializedName("lotname")
                public String lotname;
                @SerializedName("desc")
                public String desc;
                @SerializedName("currentprice")
                public String currentprice;
                @SerializedName("reteprice")
                public String reteprice;
                @SerializedName("startprice")
                public String startprice;
                @SerializedName("size")
                public String size;
                @SerializedName("dating")
                public String dating;
                @SerializedName("appearance")
                public String appearance;
                @SerializedName("catering")
                public String catering;
                @SerializedName("imgs")
                public String imgs;
                @SerializedName("winninguser")
                public int winninguser;
                @SerializedName("mainimg")
                public String mainimg;
                @SerializedName("lotstatus")
                public String lotstatus;
                @SerializedName("lotstarttime")
                public String lotstarttime;
                @SerializedName("lotendtime")
                public String lotendtime;
                @SerializedName("valuation")
                public String valuation;
                @SerializedName("mid_shot_price")
                public String midShotPrice;
                /**
                 * This author is the lot's own key, separate from data.author above.
                 */
                @SerializedName("author")
                public String author;
            }
        }
    }
}
