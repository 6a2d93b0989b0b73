/*
 * Gson maps one page of a buyer refund list: a status code and message, then data with the total
 * count, the page count and the entries on this page. Each entry sums up one refund request with
 * seller, buyer and item names, the amount, status codes and times.
 */
package com.ixnotix.dingzang.model.dc.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyerRetuenListBean {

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
            @SerializedName("id")
            public String id;
            @SerializedName("refund_no")
            public String refundNo;
            /**
             * Times are ints, so a JSON value outside the int range makes Gson's parsing fail.
             */
            @SerializedName("create_time")
            public int createTime;
            @SerializedName("seller_name")
            public String sellerName;
            @SerializedName("buyer_name")
            public String buyerName;
            @SerializedName("collection_dating_name")
            public String collectionDatingName;
            @SerializedName("collection_name")
            public String collectionName;
            @SerializedName("img")
            public String img;
            /**
             * The amount stays text, so any arithmetic needs an explicit parse first.
             */
            @SerializedName("refund_apply_money")
            public String refundApplyMoney;
            @SerializedName("refund_status")
            public int refundStatus;
            @SerializedName("refund_type")
            public int refundType;
            @SerializedName("refund_status_name")
            public String refundStatusName;
            @SerializedName("auction_order_id")
            public int auctionOrderId;
            @SerializedName("refund_apply_time")
            public int refundApplyTime;
            /**
             * The reason is text here, while the refund detail bean reads the same key as an int.
             */
            @SerializedName("refund_reason")
            public String refundReason;
        }
    }
}
