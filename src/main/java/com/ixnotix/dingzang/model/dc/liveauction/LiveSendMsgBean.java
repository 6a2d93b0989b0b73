/*
 * Maps a data/description message that carries a full lot update. It holds the current price, next
 * bid, midprice, markup, status, the sending member and message text, plus the lot record and its
 * setting. Unlike the code/message replies, it has no code field. LiveSendMsgBean_1.Underlot nests
 * this same layout and adds member_name and bid_time, so the two carry the same payload in
 * different wrappers.
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

public class LiveSendMsgBean {

    @SerializedName("data")
    public DataBean data;
    @SerializedName("description")
    public String description;

    public static class DataBean {

        /**
         * lotcurrentprice is a String while nextbid, midprice and markup are ints. A
         * numeric-string nextbid such as "200" still parses, but non-numeric text makes Gson throw
         * and fails the whole message.
         */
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
        @SerializedName("member_id")
        public String member_id;
        @SerializedName("msg")
        public String msg;
        /**
         * The Setting values are ints here but Strings in the LiveLotCurrent beans, so converting
         * between them needs explicit parsing.
         */
        @SerializedName("setting")
        public Setting setting;
        @SerializedName("lot")
        public LotBean lot;
        /**
         * author appears both here and inside lot; they are separate keys at separate levels.
         */
        @SerializedName("author")
        public String author;
        @SerializedName("lotstatus")
        public int lotstatus;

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
             * id and lotid are both ints read from separate keys; filling them from the String lot
             * ids in the LiveLotCurrent lot beans needs parsing.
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
            /**
             * winninguser is an int here but a String in the LiveLotCurrent lot beans.
             */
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
            @SerializedName("author")
            public String author;
            @SerializedName("mid_shot_price")
            public String midShotPrice;
        }
    }
}
