package com.ixnotix.dingzang.model.dc.order;

import f.m.c.s.c_2;

import java.util.List;

public class OrderBuyerRefundDetailBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {
        @c_2("id")
        public int id;
        @c_2("auction_order_id")
        public int auctionOrderId;
        @c_2("refund_no")
        public String refundNo;
        @c_2("buyer_name")
        public String buyerName;
        @c_2("seller_name")
        public String sellerName;
        @c_2("collection_dating_name")
        public String collectionDatingName;
        @c_2("collection_name")
        public String collectionName;
        @c_2("pay_type")
        public String payType;
        @c_2("img")
        public String img;
        /**
         * All money fields in this bean are Strings, so compare or add them only after parsing.
         */
        @c_2("collection_money")
        public String collectionMoney;
        @c_2("refund_apply_money")
        public String refundApplyMoney;
        @c_2("refund_real_money")
        public String refundRealMoney;
        @c_2("refund_status_name")
        public String refundStatusName;
        /**
         * refund_reason is an int here, unlike the String in BuyerRetuenListBean's rows. Its
         * display text comes separately in refundReasonName.
         */
        @c_2("refund_reason")
        public int refundReason;
        @c_2("refund_reason_name")
        public String refundReasonName;
        @c_2("refund_refuse_reason")
        public String refundRefuseReason;
        /**
         * refund_refuse_imgs is one String, while refund_imgs below is a List of Strings.
         */
        @c_2("refund_refuse_imgs")
        public String refundRefuseImgs;
        /**
         * refundApplyTime is a long in this bean but an int in BuyerRetuenListBean, and the other
         * time fields here stay int.
         */
        @c_2("refund_apply_time")
        public long refundApplyTime;
        @c_2("refund_delivery_name")
        public String refundDeliveryName;
        @c_2("refund_delivery_no")
        public String refundDeliveryNo;
        @c_2("refund_action_time")
        public int refundActionTime;
        @c_2("seller_id")
        public String sellerId;
        @c_2("refund_status")
        public int refundStatus;
        @c_2("refund_way")
        public String refundWay;
        @c_2("refund_type")
        public int refundType;
        @c_2("auto_pass_apply_time")
        public int autoPassApplyTime;
        @c_2("create_time")
        public int createTime;
        /**
         * This is a nested object that stays null until assigned, so check it before reading name
         * or address.
         */
        @c_2("refund_address")
        public RefundAddressBean refundAddress;
        @c_2("refund_detail_status_name")
        public String refundDetailStatusName;
        @c_2("refund_time")
        public int refundTime;
        @c_2("refund_imgs")
        public List<String> refundImgs;

        public static class RefundAddressBean {

            @c_2("name")
            public String name;
            @c_2("mobile")
            public String mobile;
            @c_2("address")
            public String address;
            @c_2("full_address")
            public String fullAddress;
        }
    }
}
