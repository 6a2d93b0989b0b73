package com.ixnotix.dingzang.model.dc.auction.order;

import f.m.c.s.c_2;

/**
 * Payment details for one order. Every money field is a String and needs parsing before any sum,
 * while ids, statuses and times are int.
 */
public class OrderPayDetailInfoBean {


    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    public static class DataBean {
        @c_2("appraisal_money")
        public String appraisalMoney;
        @c_2("appraisal_service")
        public int appraisalService;
        @c_2("appraisal_service_name")
        public String appraisalServiceName;
        @c_2("appraisal_status")
        public int appraisalStatus;
        @c_2("auction_id")
        public int auctionId;
        /**
         * This and the other time fields are int, so they cannot hold a value above 2147483647.
         */
        @c_2("auto_close_time")
        public int autoCloseTime;
        @c_2("collection_dating_name")
        public String collectionDatingName;
        @c_2("collection_money")
        public String collectionMoney;
        @c_2("collection_name")
        public String collectionName;
        @c_2("coupon_money")
        public String couponMoney;
        @c_2("create_time")
        public int createTime;
        @c_2("delivery_money")
        public String deliveryMoney;
        @c_2("evaluate_id")
        public int evaluateId;
        @c_2("evaluate_status")
        public int evaluateStatus;
        @c_2("full_address")
        public String fullAddress;
        @c_2("id")
        public int id;
        @c_2("img")
        public String img;
        @c_2("mobile")
        public String mobile;
        @c_2("name")
        public String name;
        @c_2("order_money")
        public String orderMoney;
        @c_2("order_no")
        public String orderNo;
        /**
         * Each int status or type here has its own _name String field, and this bean never derives
         * one from the other.
         */
        @c_2("order_status")
        public int orderStatus;
        @c_2("order_status_name")
        public String orderStatusName;
        @c_2("order_type")
        public int orderType;
        @c_2("order_type_name")
        public String orderTypeName;
        @c_2("out_trade_no")
        public String outTradeNo;
        @c_2("pay_money")
        public String payMoney;
        @c_2("pay_time")
        public int payTime;
        /**
         * pay_type is a String, while order_type is an int.
         */
        @c_2("pay_type")
        public String payType;
        @c_2("pay_type_name")
        public String payTypeName;
        @c_2("refund_id")
        public int refundId;
        @c_2("refund_state")
        public int refundState;
        @c_2("refund_state_name")
        public String refundStateName;
        @c_2("remark")
        public String remark;
        @c_2("seller_evaluate_status")
        public int sellerEvaluateStatus;
        @c_2("seller_name")
        public String sellerName;
    }
}
