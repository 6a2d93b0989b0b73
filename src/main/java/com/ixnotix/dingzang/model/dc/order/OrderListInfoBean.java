package com.ixnotix.dingzang.model.dc.order;

import f.m.c.s.c_2;

import java.util.List;

public class OrderListInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        /**
         * count and pageCount read 0 when unset. list is a reference, so check it for null before
         * iterating.
         */
        @c_2("count")
        public int count;
        @c_2("page_count")
        public int pageCount;
        @c_2("list")
        public List<ListBean> list;

        public static class ListBean {

            /**
             * id is a String in each row but an int in OrderDetailInfoBean.DataBean.
             */
            @c_2("id")
            public String id;
            @c_2("order_no")
            public String orderNo;
            @c_2("out_trade_no")
            public String outTradeNo;
            @c_2("refund_id")
            public int refundId;
            @c_2("refund_state")
            public int refundState;
            @c_2("order_type")
            public int orderType;
            @c_2("order_status")
            public int orderStatus;
            @c_2("collection_name")
            public String collectionName;
            @c_2("collection_dating_name")
            public String collectionDatingName;
            /**
             * evaluateStatus and sellerEvaluateStatus are separate ints, so keep them distinct
             * when mapping.
             */
            @c_2("evaluate_status")
            public int evaluateStatus;
            @c_2("img")
            public String img;
            /**
             * The money fields in this row are Strings, so parse before comparing or summing them.
             */
            @c_2("collection_money")
            public String collectionMoney;
            @c_2("coupon_money")
            public String couponMoney;
            @c_2("pay_money")
            public String payMoney;
            @c_2("seller_name")
            public String sellerName;
            @c_2("buyer_name")
            public String buyerName;
            @c_2("order_money")
            public String orderMoney;
            @c_2("delivery_money")
            public String deliveryMoney;
            @c_2("seller_evaluate_status")
            public int sellerEvaluateStatus;
            @c_2("create_time")
            public int createTime;
            @c_2("auction_id")
            public int auctionId;
            @c_2("order_status_name")
            public String orderStatusName;
            @c_2("refund_state_name")
            public String refundStateName;
            @c_2("order_type_name")
            public String orderTypeName;
            @c_2("evaluate_id")
            public int evaluateId;
        }
    }
}
