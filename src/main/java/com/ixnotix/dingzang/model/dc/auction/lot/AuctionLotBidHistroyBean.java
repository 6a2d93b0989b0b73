/*
 * Gson maps the JSON reply for an auction lot's bid history onto these public fields by their
 * annotated keys. The reply is an envelope of code, message and data, where data holds a list of
 * bid entries, each naming the lot, the bidding member and the offered price.
 */
package com.ixnotix.dingzang.model.dc.auction.lot;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuctionLotBidHistroyBean {


    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {
        @SerializedName("list")
        public List<ListBean> list;

        public static class ListBean {
            @SerializedName("auctionid")
            public int auctionid;
            @SerializedName("bid_time")
            public int bidTime;
            @SerializedName("headimg")
            public String headimg;
            @SerializedName("id")
            public int id;
            @SerializedName("lotid")
            public int lotid;
            @SerializedName("lotname")
            public String lotname;
            @SerializedName("member_id")
            public int memberId;
            @SerializedName("membername")
            public String membername;
            /**
             * Boxed, so a missing or null price stays null instead of 0.
             */
            @SerializedName("price")
            public Double price;
            @SerializedName("bid_type")
            public int bidType;
            @SerializedName("lotendtime")
            public String lotendtime;

        }
    }
}
