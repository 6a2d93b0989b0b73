package com.ixnotix.dingzang.model.dc.bid;

import f.m.c.s.c_2;

import java.util.List;

/**
 * Paged list of bid records, with the same count, page_count and list shape as BidGoodRecordBean.
 */
public class UserBIdRecordListBean {


    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    public static class DataBean {
        @c_2("count")
        public int count;
        @c_2("list")
        public List<ListBean> list;
        @c_2("page_count")
        public int pageCount;

        public static class ListBean {
            @c_2("auction_id")
            public String auctionId;
            @c_2("collection_name")
            public String collectionName;
            @c_2("member_id")
            public String memberId;
            /**
             * This is a String here, while BidGoodRecordBean keeps price as a Double.
             */
            @c_2("price")
            public String price;
            /**
             * This is a primitive double, so it reads 0.0 rather than null when unset.
             */
            @c_2("ratio")
            public double ratio;
            @c_2("thumbnail")
            public List<String> thumbnail;
        }
    }
}
