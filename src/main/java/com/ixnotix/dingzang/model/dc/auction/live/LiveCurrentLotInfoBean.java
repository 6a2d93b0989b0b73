/*
 * Gson maps the reply for the lot that is currently live into these classes. Its DataBean pairs a
 * LotBean of lot details with a SettingBean of timing values, next to the current price, status,
 * member and next bid.
 */
package com.ixnotix.dingzang.model.dc.auction.live;

import com.google.gson.annotations.SerializedName;

public class LiveCurrentLotInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("lot")
        public LotBean lot;
        @SerializedName("type")
        public int type;
        /**
         * The current price, status, member and next bid all arrive as Strings in this reply, so
         * callers parse them before any numeric use.
         */
        @SerializedName("lotcurrentprice")
        public String lotcurrentprice;
        @SerializedName("lotstatus")
        public String lotstatus;
        @SerializedName("member_id")
        public String member_id;
        @SerializedName("setting")
        public SettingBean setting;
        @SerializedName("nextbid")
        public String nextbid;

        /**
         * Every LotBean field here is a String, including the id, the lotid and winninguser.
         * LiveOnLineReceiveMsgBean and LiveReceiveMsgBean read those same keys into int, so the
         * same JSON is typed differently depending on which class parses it.
         */
        public static class LotBean {

            @SerializedName("id")
            public String id;
            @SerializedName("lotid")
            public String lotid;
            @SerializedName("auctionid")
            public String auctionid;
            @SerializedName("lotname")
            public String lotname;
            @SerializedName("dating")
            public String dating;
            @SerializedName("valuation")
            public String valuation;
            @SerializedName("size")
            public String size;
            @SerializedName("catering")
            public String catering;
            @SerializedName("appearance")
            public String appearance;
            @SerializedName("winninguser")
            public String winninguser;
            @SerializedName("author")
            public String author;
            @SerializedName("desc")
            public String desc;
            @SerializedName("startprice")
            public String startprice;
            @SerializedName("currentprice")
            public String currentprice;
            @SerializedName("reteprice")
            public String reteprice;
            @SerializedName("lotstatus")
            public String lotstatus;
            @SerializedName("lotstarttime")
            public String lotstarttime;
            @SerializedName("lotendtime")
            public String lotendtime;
            @SerializedName("imgs")
            public String imgs;
            @SerializedName("mid_shot_price")
            public String midShotPrice;
            @SerializedName("mainimg")
            public String mainimg;
        }

        /**
         * The starttime, duration and ladder values are kept as Strings here.
         * LiveOnLineReceiveMsgBean.Setting reads the same keys as int, which means a non-numeric
         * value there would fail the parse, while here it would simply be kept as text.
         */
        public static class SettingBean {

            @SerializedName("starttime")
            public String starttime;
            @SerializedName("duration")
            public String duration;
            @SerializedName("ladder")
            public String ladder;
        }
    }
}
