/*
 * Maps a paged list of shops, each with a nested list of its collections: DataBean holds count,
 * page count and the shop list, each ListBean one shop, and each CollectionListBean one collection
 * with price, image and auction details. Gson builds the whole tree from one response, filling
 * each field from the key in its annotation.
 */
package com.ixnotix.dingzang.model.dc.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainCollectShopBean {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {

        @SerializedName("count")
        public int count;
        @SerializedName("page_count")
        public int pageCount;
        @SerializedName("list")
        public List<ListBean> list;

        public static class ListBean {

            /**
             * Shop ids and counters such as memberId, shopId, auctionNum and newNum are Strings,
             * so numeric JSON values are kept as text and need parsing before arithmetic.
             */
            @SerializedName("member_id")
            public String memberId;
            @SerializedName("shop_id")
            public String shopId;
            @SerializedName("shop_name")
            public String shopName;
            @SerializedName("shop_img")
            public String shopImg;
            @SerializedName("headimg")
            public String headimg;
            @SerializedName("shop_desc")
            public String shopDesc;
            @SerializedName("signboard")
            public String signboard;
            @SerializedName("auction_num")
            public String auctionNum;
            @SerializedName("new_num")
            public String newNum;
            @SerializedName("collection_list")
            public List<CollectionListBean> collectionList;

            public static class CollectionListBean {

                @SerializedName("collection_id")
                public int collectionId;
                @SerializedName("main_img")
                public String mainImg;
                @SerializedName("collection_name")
                public String collectionName;
                @SerializedName("price")
                public String price;
                @SerializedName("auction_id")
                public int auctionId;
                @SerializedName("collection_dating")
                public int collectionDating;
                @SerializedName("collection_dating_name")
                public String collectionDatingName;
                /**
                 * auctionType is an int here but a String in MainCollectInfoBean, so a non-numeric
                 * value parses there but fails here.
                 */
                @SerializedName("auction_type")
                public int auctionType;
            }
        }
    }
}
