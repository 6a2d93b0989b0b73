/*
 * Parses a paged collection listing, with count, page_count and one page of items under data. A
 * single item type holds fields for several sale modes together with auction_type and
 * auction_status. It carries a fixed price and shipping fee alongside a highest bid, a bid count
 * and an end time.
 */
package com.ixnotix.dingzang.model.dc.util;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 中藏类型 一口价  拍卖中 筹拍中信息
 */
public class CollectionListInfoUtilBean {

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
             * Prices are strings, so their text is kept as sent. end_time and bid_num are ints and
             * fail to parse if the server sends a fractional or out-of-range value.
             */
            @SerializedName("highest_price")
            public String highestPrice;
            @SerializedName("end_time")
            public int endTime;
            @SerializedName("bid_num")
            public int bidNum;
            @SerializedName("ratio")
            public double ratio;
            @SerializedName("is_real")
            public int isReal;
            /**
             * member_id, collection_id and auction_id are strings here, unlike the int ids in some
             * other beans, so comparisons across beans need a conversion.
             */
            @SerializedName("member_id")
            public String memberId;
            @SerializedName("auction_type")
            public String auctionType;
            @SerializedName("price")
            public String price;
            @SerializedName("collection_desc")
            public String collectionDesc;
            @SerializedName("shipping_fee")
            public String shippingFee;
            @SerializedName("collection_name")
            public String collectionName;
            @SerializedName("collection_dating_name")
            public String collectionDatingName;
            @SerializedName("collection_id")
            public String collectionId;
            @SerializedName("auction_status")
            public int auctionStatus;
            @SerializedName("auction_id")
            public String auctionId;
            @SerializedName("imgs")
            public List<String> imgs;
            @SerializedName("thumbnail")
            public List<String> thumbnail;
        }
    }
}
