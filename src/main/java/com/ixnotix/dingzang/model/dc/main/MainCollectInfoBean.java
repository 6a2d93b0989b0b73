package com.ixnotix.dingzang.model.dc.main;

import f.m.c.s.c_2;

import java.util.List;

public class MainCollectInfoBean {

    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    public static class DataBean {

        @c_2("count")
        public int count;
        /**
         * Spelled page_count as it stands. MainCollectShopBean uses pageCount for the same key.
         */
        @c_2("page_count")
        public int page_count;
        @c_2("list")
        public List<ListBean> list;

        public static class ListBean {

            @c_2("collection_id")
            public int collectionId;
            @c_2("auction_id")
            public int auctionId;
            @c_2("collection_name")
            public String collectionName;
            /**
             * price and highest_price are Strings, so comparing or adding them needs a parse
             * first.
             */
            @c_2("price")
            public String price;
            @c_2("highest_price")
            public String highestPrice;
            @c_2("end_time")
            public int endTime;
            /**
             * A String here but an int in MainCollectShopBean's CollectionListBean, so values need
             * converting to move between them.
             */
            @c_2("auction_type")
            public String auctionType;
            @c_2("auction_status")
            public int auctionStatus;
            @c_2("is_real")
            public int isReal;
            @c_2("collection_desc")
            public String collectionDesc;
            @c_2("bid_num")
            public int bidNum;
            @c_2("collection_dating_name")
            public String collectionDatingName;
            /**
             * May be null or empty, so check it before taking the first image.
             */
            @c_2("imgs")
            public List<String> imgs;
        }
    }
}
