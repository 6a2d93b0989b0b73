package com.ixnotix.dingzang.model.dc.main;

import f.m.c.s.c_2;

import java.util.List;

public class MainHomeInfoBean {

    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    public static class DataBean {

        @c_2("count")
        public int count;
        @c_2("page_count")
        public int pageCount;
        @c_2("list")
        public List<ListBean> list;

        public static class ListBean {

            /**
             * Every id in this item is a String, while the same keys are ints in other beans such
             * as MainCollectInfoBean.
             */
            @c_2("id")
            public String id;
            @c_2("auction_type")
            public String auctionType;
            @c_2("auction_id")
            public String auctionId;
            @c_2("collection_type")
            public String collectionType;
            @c_2("collection_id")
            public String collectionId;
            @c_2("lot_id")
            public String lotId;
            @c_2("tag_type")
            public int tagType;
            @c_2("collection_price")
            public String collectionPrice;
            @c_2("promotion_img")
            public String promotionImg;
            @c_2("collection_name")
            public String collectionName;
            @c_2("collection_main_img")
            public String collectionMainImg;
            @c_2("auction_title")
            public String auctionTitle;
            @c_2("lot_name")
            public String lotName;
            @c_2("link_name")
            public String linkName;
            @c_2("auction_cover")
            public String auctionCover;
            /**
             * jump_type is a String. jump_type_a is a boxed Double and stays null when unset,
             * unlike the primitive fields.
             */
            @c_2("jump_type")
            public String jumpType;
            @c_2("jump_type_a")
            public Double jumpTypeA;
            @c_2("jump_link")
            public String jumpLink;
            @c_2("sort")
            public int sort;

            /**
             * A primitive int flag, so it reads 0 when unset.
             */
            @c_2("is_show")
            public int isShow;

            /**
             * A primitive double, so an unset ratio reads 0.0. Anything dividing by it must handle
             * zero.
             */
            @c_2("ratio")
            public double ratio;
        }
    }
}
