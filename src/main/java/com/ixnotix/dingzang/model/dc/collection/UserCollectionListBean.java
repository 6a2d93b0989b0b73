package com.ixnotix.dingzang.model.dc.collection;

import f.m.c.s.c_2;

import java.util.List;

/**
 * Paged collection list, with the same count, page_count and list shape as the bid record lists.
 */
public class UserCollectionListBean {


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
            @c_2("category_id")
            public int categoryId;
            @c_2("category_name")
            public String categoryName;
            /**
             * This is a String here but an int in CollectionDetailInfoBean, so convert it before
             * matching an entry to its details.
             */
            @c_2("collection_id")
            public String collectionId;
            @c_2("collection_name")
            public String collectionName;
            @c_2("collection_status")
            public int collectionStatus;
            @c_2("imgs")
            public List<String> imgs;
            /**
             * is_real is an int, so compare it to a value rather than using it as a condition.
             */
            @c_2("is_real")
            public int isReal;
            @c_2("price")
            public String price;
            @c_2("ratio")
            public double ratio;
            @c_2("thumbnail")
            public List<String> thumbnail;
        }
    }
}
