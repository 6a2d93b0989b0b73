/*
 * Maps a code/message reply whose data is a JSON array of bid records, kept in array order; an
 * absent data key leaves the list null rather than empty. Every record field is a String, so
 * numeric values arrive as text.
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveBidHistroyFromServiceBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<Data> data;


    public static class Data {

        @SerializedName("auctionid")
        public String auctionid;
        @SerializedName("bid_time")
        public String bidTime;
        @SerializedName("bid_type")
        public String bidType;
        @SerializedName("lotid")
        public String lotid;
        @SerializedName("lotname")
        public String lotname;
        @SerializedName("member_id")
        public String memberId;
        /**
         * Filled only from the key nexbid; the other beans read a nextbid key instead, so the two
         * are not interchangeable.
         */
        @SerializedName("nexbid")
        public String nexbid;
        @SerializedName("price")
        public String price;
    }
}
