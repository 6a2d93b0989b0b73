package com.ixnotix.dingzang.model.dc.order;

import f.m.c.s.c_2;

import java.util.List;

public class BuyerRetuenListBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    /**
     * count and pageCount are primitive ints, so a value never set reads as 0, not null.
     */
    public static class DataBean {

        @c_2("count")
        public int count;
        @c_2("page_count")
        public int pageCount;
        @c_2("list")
        public List<ListBean> list;

        /**
         * id and refund_reason are Strings here. OrderBuyerRefundDetailBean holds the same keys as
         * ints, so keep each type matching its own response.
         */
        public static class ListBean {
            @c_2("id")
            public String id;
            @c_2("refund_no")
            public String refundNo;
            @c_2("create_time")
            public int createTime;
            @c_2("seller_name")
            public String sellerName;
            @c_2("buyer_name")
            public String buyerName;
            @c_2("collection_dating_name")
            public String collectionDatingName;
            @c_2("collection_name")
            public String collectionName;
            @c_2("img")
            public String img;
            /**
             * Money is held as a String, so parse it before doing any arithmetic.
             */
            @c_2("refund_apply_money")
            public String refundApplyMoney;
            @c_2("refund_status")
            public int refundStatus;
            @c_2("refund_type")
            public int refundType;
            @c_2("refund_status_name")
            public String refundStatusName;
            @c_2("auction_order_id")
            public int auctionOrderId;
            @c_2("refund_apply_time")
            public int refundApplyTime;
            @c_2("refund_reason")
            public String refundReason;
        }
    }
}
