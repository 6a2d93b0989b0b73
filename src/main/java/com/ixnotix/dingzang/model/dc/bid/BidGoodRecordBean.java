/*
 * Gson maps a paged JSON reply of bids on an item: data gives the total count, page_count and one
 * page of entries, each with bid time, bidder id, price and a nested member_info.
 */
package com.ixnotix.dingzang.model.dc.bid;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BidGoodRecordBean {


    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {
        @SerializedName("count")
        public int count;
        @SerializedName("list")
        public List<ListBean> list;
        @SerializedName("page_count")
        public int pageCount;

        public static class ListBean {
            @SerializedName("bid_time")
            public int bidTime;
            @SerializedName("member_id")
            public int memberId;
            /**
             * Null when the reply omits member_info, so read headimg or nickname only after a
             * check.
             */
            @SerializedName("member_info")
            public MemberInfoBean memberInfo;
            /**
             * Boxed Double, so a missing price is null rather than 0.
             */
            @SerializedName("price")
            public Double price;

            public static class MemberInfoBean {
                @SerializedName("headimg")
                public String headimg;
                @SerializedName("nickname")
                public String nickname;
            }
        }
    }
}
