/*
 * Gson reads a paged reply of sessions into these classes. A DataBean holds the count, the page
 * count and one ListBean per session, and each ListBean carries stream addresses, timing, counters
 * and rule text. Missing keys leave their fields at 0 or null, so callers cannot tell an absent
 * count from a real zero.
 */
package com.ixnotix.dingzang.model.dc.auction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuctionSessionListBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("count")
        public int count;
        @SerializedName("page_count")
        public int pageCount;
        @SerializedName("list")
        public List<ListBean> list;

        public static class ListBean {

            @SerializedName("id")
            public int id;
            /**
             * member_id is held as a String here, while AuctionUserInfoBean and the live message
             * beans read the same key into int.
             */
            @SerializedName("member_id")
            public String memberId;
            @SerializedName("title")
            public String title;
            @SerializedName("livepushurl")
            public String livepushurl;
            @SerializedName("liveplayurl")
            public String liveplayurl;
            @SerializedName("cover")
            public String cover;
            @SerializedName("address")
            public String address;
            @SerializedName("desc")
            public String desc;
            @SerializedName("type")
            public String type;
            @SerializedName("speed")
            public int speed;
            @SerializedName("ratio")
            public int ratio;
            @SerializedName("infinite")
            public int infinite;
            /**
             * start_time and end_time use long, so values beyond the int range still parse. The
             * lot beans read their times into int or String instead.
             */
            @SerializedName("start_time")
            public long startTime;
            @SerializedName("end_time")
            public long endTime;
            @SerializedName("status")
            public int status;
            @SerializedName("membermobile")
            public String membermobile;
            @SerializedName("lotcount")
            public int lotcount;
            @SerializedName("auctionviews")
            public int auctionviews;
            @SerializedName("bidcount")
            public int bidcount;
            @SerializedName("livegroup")
            public String livegroup;
            @SerializedName("is_end")
            public int isEnd;

            /**
             * The bidding and commission settings stay as raw text. Any caller that needs numbers
             * from them has to parse these Strings itself.
             */
            @SerializedName("bidding_rule")
            public String biddingRule;
            @SerializedName("bidding_range")
            public String biddingRange;

            @SerializedName("commission_range")
            public String commissionRange;

            @SerializedName("commission_proportion")
            public String commissionProportion;
        }
    }
}
