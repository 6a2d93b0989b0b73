/*
 * Gson maps a paged JSON reply of a user's collections: data gives count, page_count and one page
 * of entries, each with identity, category, name, status, price, ratio and image lists.
 */
package com.ixnotix.dingzang.model.dc.collection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserCollectionListBean {


    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {
        @SerializedName("count")
        public int count;
        @SerializedName("list")
        public List<ListBean> list;
        @SerializedName("page_count")
        public int pageCount;

        public static class ListBean {
            /**
             * auction_id and collection_id are Strings, while category_id, collection_status and
             * is_real are ints that read 0 when absent.
             */
            @SerializedName("auction_id")
            public String auctionId;
            @SerializedName("category_id")
            public int categoryId;
            @SerializedName("category_name")
            public String categoryName;
            @SerializedName("collection_id")
            public String collectionId;
            @SerializedName("collection_name")
            public String collectionName;
            @SerializedName("collection_status")
            public int collectionStatus;
            /**
             * imgs and thumbnail are separate string arrays; either is null, not empty, if its key
             * is missing.
             */
            @SerializedName("imgs")
            public List<String> imgs;
            @SerializedName("is_real")
            public int isReal;
            @SerializedName("price")
            public String price;
            @SerializedName("ratio")
            public double ratio;
            @SerializedName("thumbnail")
            public List<String> thumbnail;
        }
    }
}
