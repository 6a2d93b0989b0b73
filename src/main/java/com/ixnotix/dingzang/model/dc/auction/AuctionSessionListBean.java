package com.ixnotix.dingzang.model.dc.auction;

import f.m.c.s.c_2;

import java.util.List;

/**
 * Paged list of auction sessions, shaped like the lots list: count, page_count and list inside
 * data.
 */
public class AuctionSessionListBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        @c_2("count")
        public int count;
        @c_2("page_count")
        public int pageCount;
        @c_2("list")
        public List<ListBean> list;

        public static class ListBean {

            @c_2("id")
            public int id;
            /**
             * member_id is a String here but an int in AuctionUserInfoBean.
             */
            @c_2("member_id")
            public String memberId;
            @c_2("title")
            public String title;
            @c_2("livepushurl")
            public String livepushurl;
            @c_2("liveplayurl")
            public String liveplayurl;
            @c_2("cover")
            public String cover;
            @c_2("address")
            public String address;
            @c_2("desc")
            public String desc;
            @c_2("type")
            public String type;
            @c_2("speed")
            public int speed;
            @c_2("ratio")
            public int ratio;
            @c_2("infinite")
            public int infinite;
            /**
             * start_time and end_time are long, while other time fields in these beans are int, so
             * values above 2147483647 still fit here.
             */
            @c_2("start_time")
            public long startTime;
            @c_2("end_time")
            public long endTime;
            @c_2("status")
            public int status;
            @c_2("membermobile")
            public String membermobile;
            @c_2("lotcount")
            public int lotcount;
            @c_2("auctionviews")
            public int auctionviews;
            @c_2("bidcount")
            public int bidcount;
            @c_2("livegroup")
            public String livegroup;
            @c_2("is_end")
            public int isEnd;

            /**
             * The bidding and commission fields are all Strings, so any numbers they hold must be
             * parsed by the reader.
             */
            @c_2("bidding_rule")
            public String biddingRule;
            @c_2("bidding_range")
            public String biddingRange;

            @c_2("commission_range")
            public String commissionRange;

            @c_2("commission_proportion")
            public String commissionProportion;
        }
    }
}
