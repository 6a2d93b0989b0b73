/*
 * Builds the request body that sends a lot's current state. It holds the shared baseparam header,
 * the auction id and an underlot object with price, next bid, status, markup, bidding member, lot
 * details and setting. Gson writes each field under its annotation key. Under default settings,
 * String and object fields left null are dropped from the output, while int fields such as markup
 * and lotstatus are always written, as 0 when unset.
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

public class LiveLotCurrentToServiceBean {

    @SerializedName("baseparam")
    public LiveBaseParamBean baseparam;
    @SerializedName("auctionid")
    public String auctionid;
    @SerializedName("underlot")
    public Underlot underlot;

    /**
     * Carries the same type, lotcurrentprice, nextbid, lot and setting keys as
     * LiveLotCurrentFrmServiceBean.DataBean, so those values copy over as Strings without
     * conversion; the nested lot and setting types still differ and need field-by-field copying.
     */
    public static class Underlot {

        @SerializedName("lotcurrentprice")
        public String lotcurrentprice;
        @SerializedName("nextbid")
        public String nextbid;
        @SerializedName("status")
        public String status;
        @SerializedName("midprice")
        public String midprice;
        @SerializedName("type")
        public String type;
        @SerializedName("markup")
        public int markup;
        @SerializedName("member_id")
        public String member_id;
        @SerializedName("lot")
        public LotBean lot;
        @SerializedName("setting")
        public SettingBean setting;
        /**
         * The key lotstatus appears twice: here as an int and inside lot as a String, each written
         * under its own object.
         */
        @SerializedName("lotstatus")
        public int  lotstatus;


        public static class LotBean {

            @SerializedName("lotname")
            public String lotname;
            @SerializedName("auctionid")
            public String auctionid;
            /**
             * lot_state and lotstatus are separate keys; setting one does not set the other.
             */
            @SerializedName("lot_state")
            public String lotState;
            @SerializedName("lotstatus")
            public String lotstatus;
            @SerializedName("imgs")
            public String imgs;
            @SerializedName("lotid")
            public String lotid;
            @SerializedName("winninguser")
            public String winninguser;
            /**
             * ruleType keeps camelCase in JSON, unlike the snake_case keys mid_shot_price and
             * lot_state in the same object.
             */
            @SerializedName("ruleType")
            public String ruleType;
            @SerializedName("currentprice")
            public String currentprice;
            @SerializedName("mid_shot_price")
            public String midShotPrice;
            @SerializedName("startprice")
            public String startprice;
            @SerializedName("valuation")
            public String valuation;
            @SerializedName("dating")
            public String dating;
            @SerializedName("lotendtime")
            public String lotendtime;
            @SerializedName("appearance")
            public String appearance;
            @SerializedName("lotstarttime")
            public String lotstarttime;
            @SerializedName("desc")
            public String desc;
            @SerializedName("id")
            public String id;
            @SerializedName("size")
            public String size;
            @SerializedName("reteprice")
            public String reteprice;
            @SerializedName("catering")
            public String catering;

        }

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
