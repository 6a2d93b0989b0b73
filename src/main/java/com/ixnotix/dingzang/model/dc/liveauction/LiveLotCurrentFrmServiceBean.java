/*
 * Maps a code/message reply that describes one lot's current state. Its data gives type, current
 * price and next bid, plus the nested lot details and the lot's setting. Every value is a String,
 * so JSON numbers are kept as their text and no value fails for being non-numeric. Its data layout
 * mirrors LiveLotCurrentToServiceBean.Underlot, which adds status, markup and member fields for
 * sending.
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

public class LiveLotCurrentFrmServiceBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("type")
        public String type;
        @SerializedName("lotcurrentprice")
        public String lotcurrentprice;
        @SerializedName("nextbid")
        public String nextbid;
        /**
         * Stays null when the reply omits lot, so reading lot.lotname without a check throws a
         * NullPointerException.
         */
        @SerializedName("lot")
        public LotBean lot;
        @SerializedName("setting")
        public SettingBean setting;

        public static class LotBean {

            @SerializedName("lotid")
            public String lotid;
            @SerializedName("auctionid")
            public String auctionid;
            @SerializedName("lotname")
            public String lotname;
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
            @SerializedName("desc")
            public String desc;
            @SerializedName("winninguser")
            public String winninguser;
            @SerializedName("lotstatus")
            public String lotstatus;
            @SerializedName("imgs")
            public String imgs;
            @SerializedName("lotstarttime")
            public String lotstarttime;
            @SerializedName("lotendtime")
            public String lotendtime;
            @SerializedName("valuation")
            public String valuation;
            /**
             * The Java name differs from the key mid_shot_price; renaming the field keeps the
             * mapping, because Gson matches on the annotation value.
             */
            @SerializedName("mid_shot_price")
            public String midShotPrice;

            @SerializedName("id")
            public String id;
        }

        /**
         * Here ladder, duration and starttime are Strings, but in LiveSendMsgBean.DataBean.Setting
         * they are ints, so the same JSON fills both only when those values are numeric.
         */
        public static class SettingBean {

            @SerializedName("ladder")
            public String ladder;
            @SerializedName("duration")
            public String duration;
            @SerializedName("starttime")
            public String starttime;
        }
    }
}
