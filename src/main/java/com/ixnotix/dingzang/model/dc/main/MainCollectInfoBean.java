/*
 * Maps a paged list of collection entries: DataBean carries the total count, page count and
 * current page in list, and each ListBean holds one entry's names, prices, timing, status and
 * image URLs. Gson fills every field from the JSON key in its annotation, so a key missing from
 * the response leaves the field at 0 or null.
 */
package com.ixnotix.dingzang.model.dc.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainCollectInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {

        @SerializedName("count")
        public int count;
        /**
         * The field keeps the key's own spelling, page_count; since the annotation names the key,
         * renaming the field would not change parsing.
         */
        @SerializedName("page_count")
        public int page_count;
        @SerializedName("list")
        public List<ListBean> list;

        public static class ListBean {

            @SerializedName("collection_id")
            public int collectionId;
            @SerializedName("auction_id")
            public int auctionId;
            @SerializedName("collection_name")
            public String collectionName;
            @SerializedName("price")
            public String price;
            @SerializedName("highest_price")
            public String highestPrice;
            @SerializedName("end_time")
            public int endTime;
            @SerializedName("auction_type")
            public String auctionType;
            @SerializedName("auction_status")
            public int auctionStatus;
            @SerializedName("is_real")
            public int isReal;
            @SerializedName("collection_desc")
            public String collectionDesc;
            @SerializedName("bid_num")
            public int bidNum;
            @SerializedName("collection_dating_name")
            public String collectionDatingName;
            @SerializedName("imgs")
            public List<String> imgs;
        }
    }
}
