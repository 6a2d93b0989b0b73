/*
 * Parses the paged list of shops the user follows. data holds count, page_count and the shops on
 * this page. Each shop carries its id, owner member id, name, description, avatar, new and auction
 * counts, and a nested collection_list of item previews. Each preview has int ids, a main image, a
 * price string, and a dating code with its display name.
 */
package com.ixnotix.dingzang.model.dc.userinfo.collection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我关注的
 */
public class CollectionShopListInfoBean {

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
            /**
             * Shop and member ids are strings here while the preview ids below are ints, so
             * matching them against int ids needs a conversion.
             */
            @SerializedName("shop_id")
            public String shopId;
            @SerializedName("member_id")
            public String memberId;
            @SerializedName("shop_desc")
            public String shopDesc;
            @SerializedName("shop_name")
            public String shopName;
            @SerializedName("new_num")
            public int newNum;
            @SerializedName("headimg")
            public String headimg;
            @SerializedName("auction_num")
            public int auctionNum;
            /**
             * This stays null when the key is absent, while an empty JSON array gives an empty
             * list instead.
             */
            @SerializedName("collection_list")
            public List<CollectionListBean> collectionList;

            public static class CollectionListBean {
                @SerializedName("collection_id")
                public int collectionId;
                @SerializedName("auction_id")
                public int auctionId;
                @SerializedName("collection_name")
                public String collectionName;
                @SerializedName("main_img")
                public String mainImg;
                @SerializedName("price")
                public String price;
                @SerializedName("collection_dating_name")
                public String collectionDatingName;
                @SerializedName("auction_type")
                public String auctionType;
                @SerializedName("collection_dating")
                public int collectionDating;

            }
        }
    }
}
