/*
 * Maps a paged home feed whose entries mix auctions, collections, lots and promotions: each
 * ListBean carries the ids, names and images for its kind, plus a tag type, jump target, sort
 * order, show flag and ratio. DataBean wraps the list with the total count and page count, and
 * Gson fills all fields by JSON key.
 */
package com.ixnotix.dingzang.model.dc.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainHomeInfoBean {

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
             * All ids here are Strings, unlike the int ids in most other beans, so numeric JSON
             * ids are read as their text.
             */
            @SerializedName("id")
            public String id;
            @SerializedName("auction_type")
            public String auctionType;
            @SerializedName("auction_id")
            public String auctionId;
            @SerializedName("collection_type")
            public String collectionType;
            @SerializedName("collection_id")
            public String collectionId;
            @SerializedName("lot_id")
            public String lotId;
            @SerializedName("tag_type")
            public int tagType;
            @SerializedName("collection_price")
            public String collectionPrice;
            @SerializedName("promotion_img")
            public String promotionImg;
            @SerializedName("collection_name")
            public String collectionName;
            @SerializedName("collection_main_img")
            public String collectionMainImg;
            @SerializedName("auction_title")
            public String auctionTitle;
            @SerializedName("lot_name")
            public String lotName;
            @SerializedName("link_name")
            public String linkName;
            @SerializedName("auction_cover")
            public String auctionCover;
            @SerializedName("jump_type")
            public String jumpType;
            /**
             * jumpTypeA is a boxed Double, so it stays null when the key is absent or null, while
             * the primitive fields below default to 0 and cannot show that the key was missing.
             */
            @SerializedName("jump_type_a")
            public Double jumpTypeA;
            @SerializedName("jump_link")
            public String jumpLink;
            @SerializedName("sort")
            public int sort;

            @SerializedName("is_show")
            public int isShow;

            @SerializedName("ratio")
            public double ratio;
        }
    }
}
