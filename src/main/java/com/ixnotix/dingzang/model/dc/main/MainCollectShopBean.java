package com.ixnotix.dingzang.model.dc.main;

import f.m.c.s.c_2;

import java.util.List;

public class MainCollectShopBean {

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
             * member_id and shop_id are Strings here, while other beans hold member_id as an int.
             */
            @c_2("member_id")
            public String memberId;
            @c_2("shop_id")
            public String shopId;
            @c_2("shop_name")
            public String shopName;
            @c_2("shop_img")
            public String shopImg;
            @c_2("headimg")
            public String headimg;
            @c_2("shop_desc")
            public String shopDesc;
            @c_2("signboard")
            public String signboard;
            /**
             * These counts are Strings, so parse them before doing arithmetic.
             */
            @c_2("auction_num")
            public String auctionNum;
            @c_2("new_num")
            public String newNum;
            /**
             * A nested list for each shop. It may be null or empty independently of the outer
             * list.
             */
            @c_2("collection_list")
            public List<CollectionListBean> collectionList;

            public static class CollectionListBean {

                @c_2("collection_id")
                public int collectionId;
                @c_2("main_img")
                public String mainImg;
                @c_2("collection_name")
                public String collectionName;
                @c_2("price")
                public String price;
                @c_2("auction_id")
                public int auctionId;
                @c_2("collection_dating")
                public int collectionDating;
                @c_2("collection_dating_name")
                public String collectionDatingName;
                /**
                 * An int here, but a String in MainCollectInfoBean and MainHomeInfoBean.
                 */
                @c_2("auction_type")
                public int auctionType;
            }
        }
    }
}
