package com.ixnotix.dingzang.model.dc.bid;

import f.m.c.s.c_2;

import java.util.List;

/**
 * Details of one bid item. The ids mix types: auction_id, collection_id and member_id are String,
 * and the other ids are int.
 */
public class BidGoodDetailBean {

    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    public static class DataBean {
        @c_2("appearance")
        public String appearance;
        @c_2("appraisal_result_id")
        public int appraisalResultId;
        @c_2("auction_id")
        public String auctionId;
        @c_2("auction_order_id")
        public int auctionOrderId;
        @c_2("auction_session_id")
        public int auctionSessionId;
        @c_2("auction_status")
        public int auctionStatus;
        @c_2("auction_type")
        public String auctionType;
        @c_2("bid_num")
        public int bidNum;
        @c_2("chat")
        public int chat;
        @c_2("collection_dating_name")
        public String collectionDatingName;
        @c_2("collection_desc")
        public String collectionDesc;
        @c_2("collection_id")
        public String collectionId;
        @c_2("collection_name")
        public String collectionName;
        @c_2("dating_desc")
        public String datingDesc;
        @c_2("deposit")
        public String deposit;
        @c_2("end_time")
        public int endTime;
        @c_2("explain_content")
        public String explainContent;
        @c_2("highest_member")
        public int highestMember;
        /**
         * This is a boxed Double, like price, markup and shipping_fee. It is null if never
         * assigned, so guard it before unboxing.
         */
        @c_2("highest_price")
        public Double highestPrice;
        /**
         * imgs and thumbnail are separate lists, and nothing here keeps their lengths equal.
         */
        @c_2("imgs")
        public List<String> imgs;
        /**
         * The is_ flags are int, not boolean, so Java will not take them as conditions. Compare
         * them to a value instead.
         */
        @c_2("is_collect")
        public int isCollect;
        @c_2("is_focus")
        public int isFocus;
        @c_2("is_free_shipping")
        public int isFreeShipping;
        @c_2("is_my")
        public int isMy;
        @c_2("isjumpprice")
        public int isjumpprice;
        @c_2("main_img")
        public String mainImg;
        @c_2("markup")
        public Double markup;
        @c_2("member_id")
        public String memberId;
        @c_2("one_category_id")
        public int oneCategoryId;
        @c_2("price")
        public Double price;
        @c_2("seller_name")
        public String sellerName;
        @c_2("shipping_fee")
        public Double shippingFee;
        @c_2("spec")
        public String spec;
        @c_2("start_time")
        public int startTime;
        @c_2("thumbnail")
        public List<String> thumbnail;
        @c_2("two_category_id")
        public int twoCategoryId;
        @c_2("video_url")
        public String videoUrl;
    }
}
