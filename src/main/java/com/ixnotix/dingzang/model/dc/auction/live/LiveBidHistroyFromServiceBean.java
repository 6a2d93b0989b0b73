/*
 * Gson reads a reply whose data value is a JSON array of bid records into these classes. Each
 * array element becomes one DataBean with the same fields as LiveBidHistroyBean.
 */
package com.ixnotix.dingzang.model.dc.auction.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveBidHistroyFromServiceBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    /**
     * data is a List because the reply's data value is an array. It is an empty list when the
     * array is empty and null when the key is missing.
     */
    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {

        @SerializedName("member_id")
        public String memberId;
        @SerializedName("lotid")
        public String lotid;
        /**
         * Every field of a record is a String, including the time and price, so records from this
         * list cannot be compared numerically without parsing.
         */
        @SerializedName("bid_time")
        public String bidTime;
        @SerializedName("price")
        public String price;
        @SerializedName("bid_type")
        public String bidType;
        @SerializedName("auctionid")
        public String auctionid;
        @SerializedName("lotname")
        public String lotname;
        @SerializedName("nexbid")
        public String nexbid;
    }
}
