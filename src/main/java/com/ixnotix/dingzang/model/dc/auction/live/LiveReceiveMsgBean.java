/*
 * Gson maps a pushed live message into these classes. Like LiveOnLineReceiveMsgBean, it has data
 * and description without a code. It differs in two ways: there is no setting field, so a setting
 * key in the JSON is skipped, and author is read as int.
 */
package com.ixnotix.dingzang.model.dc.auction.live;

import com.google.gson.annotations.SerializedName;

public class LiveReceiveMsgBean {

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
         * The top-level author is an int here, so a non-numeric author value in the JSON fails the
         * parse. The lot's own author below remains a String.
         */
        @SerializedName("author")
        public int author;
        @SerializedName("bid_type")
        public int bid_type;
        @SerializedName("lot")
        public LotBean lot;
        @SerializedName("lotcurrentprice")
        public String lotcurrentprice;
        /**
         * nextbid, markup and midprice are int, while lotcurrentprice above stays a String.
         */
        @SerializedName("nextbid")
        public int nextbid;
        @SerializedName("lotstatus")
        public int lotstatus;
        @SerializedName("markup")
        public int markup;
        @SerializedName("midprice")
        public int midprice;

        /**
         * id, lotid and winninguser are int, and every other lot field is kept as text, the same
         * as LiveOnLineReceiveMsgBean.LotBean.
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
    }
}
