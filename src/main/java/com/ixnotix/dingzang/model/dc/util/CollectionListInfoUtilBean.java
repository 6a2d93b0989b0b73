package com.ixnotix.dingzang.model.dc.util;

import f.m.c.s.c_2;

import java.util.List;

/**
 * 中藏类型 一口价  拍卖中 筹拍中信息
 */
public class CollectionListInfoUtilBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {
        @c_2("count")
        public int count;
        @c_2("page_count")
        public int pageCount;
        @c_2("list")
        public List<ListBean> list;

        /**
         * One entry. highestPrice, price and shippingFee are text, while endTime and bidNum are
         * int.
         */
        public static class ListBean {
            @c_2("highest_price")
            public String highestPrice;
            @c_2("end_time")
            public int endTime;
            @c_2("bid_num")
            public int bidNum;
            /**
             * ratio is a double, the same type as in CollectionLotListInfoBean.
             */
            @c_2("ratio")
            public double ratio;
            @c_2("is_real")
            public int isReal;
            @c_2("member_id")
            public String memberId;
            @c_2("auction_type")
            public String auctionType;
            @c_2("price")
            public String price;
            @c_2("collection_desc")
            public String collectionDesc;
            @c_2("shipping_fee")
            public String shippingFee;
            @c_2("collection_name")
            public String collectionName;
            @c_2("collection_dating_name")
            public String collectionDatingName;
            @c_2("collection_id")
            public String collectionId;
            @c_2("auction_status")
            public int auctionStatus;
            /**
             * auctionId and collectionId are text here, matching the lot list bean.
             */
            @c_2("auction_id")
            public String auctionId;
            @c_2("imgs")
            public List<String> imgs;
            @c_2("thumbnail")
            public List<String> thumbnail;
        }
    }
}
