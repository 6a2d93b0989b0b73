/*
 * Builds the request body for one bid. It holds the baseparam header, an outer String auction id,
 * and a bid object with member, lot, bid type, price and time.
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

public class LiveUserBidToServiceBean {

    @SerializedName("baseparam")
    public LiveBaseParamBean baseparam;
    @SerializedName("auctionid")
    public String auctionid;
    @SerializedName("bid")
    public Bid bid;

    public static class Bid {

        @SerializedName("member_id")
        public String member_id;
        /**
         * Uses the same auctionid key as the outer field but as an int, so the outer String has to
         * be parsed to fill it.
         */
        @SerializedName("auctionid")
        public int auctionid;
        @SerializedName("lotid")
        public int lotid;
        @SerializedName("lotname")
        public String lotname;
        @SerializedName("bid_type")
        public int bid_type;
        /**
         * price is a whole-number int, written as 0 when unset.
         */
        @SerializedName("price")
        public int price;
        @SerializedName("membername")
        public String membername;
        @SerializedName("bid_time")
        public int bid_time;
    }
}
