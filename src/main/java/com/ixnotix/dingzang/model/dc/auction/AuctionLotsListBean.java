/*
 * Gson maps a paged list reply onto these classes. The outer code and message wrap a DataBean that
 * holds the total count, the page count and one ListBean per lot. Nothing here checks that list
 * really holds count entries, and nothing fills in a default page.
 */
package com.ixnotix.dingzang.model.dc.auction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuctionLotsListBean {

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
        /**
         * This is null when the reply omits list, and an empty list when the reply sends an empty
         * array, so callers that iterate it need to handle both cases.
         */
        @SerializedName("list")
        public List<ListBean> list;

        public static class ListBean {

            @SerializedName("id")
            public int id;
            @SerializedName("lotid")
            public int lotid;
            @SerializedName("auctionid")
            public int auctionid;
            @SerializedName("lotname")
            public String lotname;
            @SerializedName("dating")
            public String dating;
            @SerializedName("valuation")
            public String valuation;
            @SerializedName("size")
            public String size;
            @SerializedName("catering")
            public String catering;
            @SerializedName("appearance")
            public String appearance;
            @SerializedName("winninguser")
            public int winninguser;
            @SerializedName("author")
            public String author;
            @SerializedName("desc")
            public String desc;
            /**
             * The price fields are int, so each JSON value must be a whole number or a numeric
             * string. A value with a fractional part makes Gson fail the whole parse instead of
             * rounding it.
             */
            @SerializedName("startprice")
            public int startprice;
            @SerializedName("currentprice")
            public int currentprice;
            @SerializedName("reteprice")
            public int reteprice;
            @SerializedName("lotstatus")
            public int lotstatus;
            /**
             * The start and end times are int here, while AuctionSessionListBean reads its
             * start_time and end_time into long.
             */
            @SerializedName("lotstarttime")
            public int lotstarttime;
            @SerializedName("lotendtime")
            public int lotendtime;
            /**
             * imgs comes in as a single String, and nothing in this class splits it into separate
             * entries.
             */
            @SerializedName("imgs")
            public String imgs;
            /**
             * This is a boxed Boolean, so it stays null when the key is absent, which is different
             * from an explicit false. Unboxing it without a null check throws.
             */
            @SerializedName("selfPayStatus")
            public Boolean selfPayStatus;

            @SerializedName("mid_shot_price")
            public int midShotPrice;
        }
    }
}
