/*
 * Maps an incoming data/description message that carries one bid record. Every bid field is a
 * String, so Gson keeps JSON numbers as their text; for example, a price of 1500 reads as "1500".
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

public class LIveReceiveMsgBean {

    @SerializedName("data")
    public DataBean data;
    @SerializedName("description")
    public String description;

    public static class DataBean {

        /**
         * Uses the same keys as LiveBidHistroyFromServiceBean.Data, except that this one has
         * membername and no nexbid.
         */
        @SerializedName("auctionid")
        public String auctionid;
        @SerializedName("bid_time")
        public String bidTime;
        @SerializedName("bid_type")
        public String bidType;
        @SerializedName("lotid")
        public String lotid;
        @SerializedName("member_id")
        public String memberId;
        @SerializedName("membername")
        public String membername;
        @SerializedName("price")
        public String price;
        @SerializedName("lotname")
        public String lotname;
    }
}
