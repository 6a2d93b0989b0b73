/*
 * Gson maps a paged JSON reply of a user's bid records: data gives count, page_count and a list of
 * entries, each with auction and collection identity, price, ratio and thumbnails.
 */
package com.ixnotix.dingzang.model.dc.bid;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserBIdRecordListBean {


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
            @SerializedName("auction_id")
            public String auctionId;
            @SerializedName("collection_name")
            public String collectionName;
            @SerializedName("member_id")
            public String memberId;
            /**
             * price is a String here, while ratio is a primitive double that reads 0 when absent.
             */
            @SerializedName("price")
            public String price;
            @SerializedName("ratio")
            public double ratio;
            @SerializedName("thumbnail")
            public List<String> thumbnail;
        }
    }
}
