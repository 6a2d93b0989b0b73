package com.ixnotix.dingzang.model.dc.userinfo.collection;

import f.m.c.s.c_2;

import java.util.List;

/**
 * 我关注的
 */
public class CollectionShopListInfoBean {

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
            @c_2("shop_id")
            public String shopId;
            /**
             * memberId is text here but int in the account and address beans.
             */
            @c_2("member_id")
            public String memberId;
            @c_2("shop_desc")
            public String shopDesc;
            @c_2("shop_name")
            public String shopName;
            @c_2("new_num")
            public int newNum;
            @c_2("headimg")
            public String headimg;
            @c_2("auction_num")
            public int auctionNum;
            /**
             * Each followed shop carries its own nested list of collections.
             */
            @c_2("collection_list")
            public List<CollectionListBean> collectionList;

            public static class CollectionListBean {
                /**
                 * collectionId and auctionId are int here, while the lot list beans keep them as
                 * text.
                 */
                @c_2("collection_id")
                public int collectionId;
                @c_2("auction_id")
                public int auctionId;
                @c_2("collection_name")
                public String collectionName;
                @c_2("main_img")
                public String mainImg;
                /**
                 * price is text and must be parsed before any arithmetic.
                 */
                @c_2("price")
                public String price;
                @c_2("collection_dating_name")
                public String collectionDatingName;
                @c_2("auction_type")
                public String auctionType;
                @c_2("collection_dating")
                public int collectionDating;

            }
        }
    }
}
