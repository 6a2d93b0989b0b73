/*
 * Gson fills this from the JSON reply describing a single auction lot: an envelope of code and
 * message around one data object holding the lot's text details, prices and timing.
 */
package com.ixnotix.dingzang.model.dc.auction.lot;

import com.google.gson.annotations.SerializedName;

public class AuctionLotInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {
        @SerializedName("appearance")
        public String appearance;
        @SerializedName("auctionid")
        public int auctionid;
        @SerializedName("author")
        public String author;
        @SerializedName("catering")
        public String catering;
        @SerializedName("currentprice")
        public int currentprice;
        @SerializedName("dating")
        public String dating;
        @SerializedName("desc")
        public String desc;
        @SerializedName("id")
        public int id;
        @SerializedName("imgs")
        public String imgs;
        @SerializedName("lotendtime")
        public long lotendtime;
        @SerializedName("lotid")
        public int lotid;
        @SerializedName("lotname")
        public String lotname;
        @SerializedName("lotstarttime")
        public long lotstarttime;
        @SerializedName("lotstatus")
        public int lotstatus;
        @SerializedName("mid_shot_price")
        public int midShotPrice;
        @SerializedName("reteprice")
        public int reteprice;
        @SerializedName("size")
        public String size;
        @SerializedName("startprice")
        public int startprice;
        @SerializedName("valuation")
        public String valuation;
        @SerializedName("winninguser")
        public int winninguser;
    }
}
