/*
 * Gson maps a pushed live message into these classes. The message has no code field, only data and
 * description. DataBean mixes message fields (status, type, member, msg, bid type, markup) with
 * the lot's current state and a Setting block, and any key the message leaves out stays at 0 or
 * null.
 */
package com.ixnotix.dingzang.model.dc.auction.live;

import com.google.gson.annotations.SerializedName;

public class LiveOnLineReceiveMsgBean {

    @SerializedName("data")
    public DataBean data;
    @SerializedName("description")
    public String description;

    public static class DataBean {

        @SerializedName("status")
        public int status;
        @SerializedName("type")
        public int type;
        @SerializedName("member_id")
        public int member_id;
        @SerializedName("msg")
        public String msg;
        /**
         * author is a String here but an int in LiveReceiveMsgBean.DataBean, so a message with a
         * non-numeric author only parses with this class.
         */
        @SerializedName("author")
        public String author;
        @SerializedName("bid_type")
        public int bid_type;
        @SerializedName("markup")
        public int markup;
        @SerializedName("lot")
        public LotBean lot;
        /**
         * lotcurrentprice is a String while nextbid and midprice are int, so comparing the current
         * price with them needs a parse first.
         */
        @SerializedName("lotcurrentprice")
        public String lotcurrentprice;
        @SerializedName("nextbid")
        public int nextbid;
        @SerializedName("lotstatus")
        public int lotstatus;
        @SerializedName("midprice")
        public int midprice;
        /**
         * The timing block of the current lot, which is null when the message carries no setting
         * key.
         */
        @SerializedName("setting")
        public Setting setting;
        /**
         * Unlike LiveCurrentLotInfoBean.LotBean, this one reads id, lotid and winninguser as int,
         * so those JSON values must be whole numbers or numeric strings.
         */
        public static class LotBean {

            @SerializedName("id")
            public int id;
            @SerializedName("lotid")
            public int lotid;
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
            public int winninguser;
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
         * The three timing values are int, so a fractional or non-numeric value in the message
         * makes the parse fail.
         */
        public static class Setting {

            @SerializedName("starttime")
            public int starttime;
            @SerializedName("duration")
            public int duration;
            @SerializedName("ladder")
            public int ladder;
        }
    }
}
