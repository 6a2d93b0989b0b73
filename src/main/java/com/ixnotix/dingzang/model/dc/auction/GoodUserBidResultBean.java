/*
 * Gson reads the reply to a single bid into these classes. The outer code and message wrap one
 * DataBean that describes the bid's member, lot, time, price and type.
 */
package com.ixnotix.dingzang.model.dc.auction;

import com.google.gson.annotations.SerializedName;

public class GoodUserBidResultBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("member_id")
        public String memberId;
        @SerializedName("lotid")
        public String lotid;
        /**
         * bid_time is int here, whereas both live bid history beans read the same key as a String.
         */
        @SerializedName("bid_time")
        public int bidTime;
        @SerializedName("price")
        public String price;
        @SerializedName("bid_type")
        public String bidType;
        @SerializedName("auctionid")
        public String auctionid;
        @SerializedName("lotname")
        public String lotname;
    }
}
