/*
 * Gson fills this from the JSON reply for one auctioned item's detail page. Data carries the
 * item's description, images and video, auction timing and pricing, the current highest bid and
 * bidder, and int indicators such as is_my, is_collect and is_focus.
 */
package com.ixnotix.dingzang.model.dc.bid;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BidGoodDetailBean {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {
        @SerializedName("appearance")
        public String appearance;
        @SerializedName("appraisal_result_id")
        public int appraisalResultId;
        /**
         * Identifiers are typed unevenly: auction_id, collection_id and member_id are Strings
         * while others such as auction_order_id are int, so compare each with the matching type.
         */
        @SerializedName("auction_id")
        public String auctionId;
        @SerializedName("auction_order_id")
        public int auctionOrderId;
        @SerializedName("auction_session_id")
        public int auctionSessionId;
        @SerializedName("auction_status")
        public int auctionStatus;
        @SerializedName("auction_type")
        public String auctionType;
        @SerializedName("bid_num")
        public int bidNum;
        @SerializedName("chat")
        public int chat;
        @SerializedName("collection_dating_name")
        public String collectionDatingName;
        @SerializedName("collection_desc")
        public String collectionDesc;
        @SerializedName("collection_id")
        public String collectionId;
        @SerializedName("collection_name")
        public String collectionName;
        @SerializedName("dating_desc")
        public String datingDesc;
        @SerializedName("deposit")
        public String deposit;
        /**
         * Start and end times are int, so a value beyond the int range fails the parse.
         */
        @SerializedName("end_time")
        public int endTime;
        @SerializedName("explain_content")
        public String explainContent;
        @SerializedName("highest_member")
        public int highestMember;
        /**
         * highest_price, markup, price and shipping_fee are boxed Doubles and stay null when
         * absent, so unboxing them without a check throws NullPointerException.
         */
        @SerializedName("highest_price")
        public Double highestPrice;
        /**
         * imgs and thumbnail are JSON arrays of strings; a missing key leaves the list null, not
         * empty.
         */
        @SerializedName("imgs")
        public List<String> imgs;
        @SerializedName("is_collect")
        public int isCollect;
        @SerializedName("is_focus")
        public int isFocus;
        @SerializedName("is_free_shipping")
        public int isFreeShipping;
        @SerializedName("is_my")
        public int isMy;
        @SerializedName("isjumpprice")
        public int isjumpprice;
        @SerializedName("main_img")
        public String mainImg;
        @SerializedName("markup")
        public Double markup;
        @SerializedName("member_id")
        public String memberId;
        @SerializedName("one_category_id")
        public int oneCategoryId;
        @SerializedName("price")
        public Double price;
        @SerializedName("seller_name")
        public String sellerName;
        @SerializedName("shipping_fee")
        public Double shippingFee;
        @SerializedName("spec")
        public String spec;
        @SerializedName("start_time")
        public int startTime;
        @SerializedName("thumbnail")
        public List<String> thumbnail;
        @SerializedName("two_category_id")
        public int twoCategoryId;
        @SerializedName("video_url")
        public String videoUrl;
    }
}
