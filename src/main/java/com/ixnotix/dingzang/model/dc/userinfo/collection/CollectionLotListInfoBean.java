/*
 * Parses a paged list of lots the user has collected. data gives a total count, a page count and
 * the entries for this page. Each entry has collection and auction ids as strings, a status, image
 * and thumbnail URL lists, and a nested trade object. That object holds the bid count, the start
 * price and a display status name.
 */
package com.ixnotix.dingzang.model.dc.userinfo.collection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户收藏拍品的信息实体类
 */
public class CollectionLotListInfoBean {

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
             * ratio is read as a double, so it accepts both whole and fractional JSON numbers.
             */
            @SerializedName("ratio")
            public double ratio;
            @SerializedName("is_real")
            public int isReal;
            @SerializedName("collection_name")
            public String collectionName;
            @SerializedName("collection_id")
            public String collectionId;
            @SerializedName("category_id")
            public String categoryId;
            @SerializedName("collection_status")
            public int collectionStatus;

            /**
             * trade stays null when the key is missing or null in the response, so readers must
             * check it before use.
             */
            @SerializedName("trade")
            public TradeBean trade;
            @SerializedName("auction_id")
            public String auctionId;
            @SerializedName("imgs")
            public List<String> imgs;
            @SerializedName("thumbnail")
            public List<String> thumbnail;

            public static class TradeBean {
                @SerializedName("bid_num")
                public int bidNum;
                @SerializedName("start_price")
                public String startPrice;
                @SerializedName("status_name")
                public String statusName;


            }
        }
    }
}
