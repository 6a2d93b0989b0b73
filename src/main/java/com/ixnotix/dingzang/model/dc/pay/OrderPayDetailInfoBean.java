package com.ixnotix.dingzang.model.dc.pay;

import f.m.c.s.c_2;

public class OrderPayDetailInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    /**
     * Static, so it can be created on its own without an enclosing OrderPayDetailInfoBean
     * instance.
     */
    public static class DataBean {

        @c_2("id")
        public int id;
        @c_2("pay_type_name")
        public String payTypeName;
        /**
         * Money fields are Strings while ids, statuses and times are ints. An int field the data
         * never sets stays 0, so 0 cannot be told apart from absent.
         */
        @c_2("pay_money")
        public String payMoney;
        @c_2("order_status_name")
        public String orderStatusName;
        @c_2("order_status")
        public int orderStatus;
        @c_2("name")
        public String name;
        @c_2("img")
        public String img;
        @c_2("coupon_money")
        public String couponMoney;
        @c_2("delivery_money")
        public String deliveryMoney;
        @c_2("full_address")
        public String fullAddress;
        @c_2("mobile")
        public String mobile;
        @c_2("seller_name")
        public String sellerName;
        @c_2("collection_name")
        public String collectionName;
        @c_2("collection_dating_name")
        public String collectionDatingName;
        @c_2("collection_money")
        public String collectionMoney;
        @c_2("order_money")
        public String orderMoney;
        @c_2("evaluate_status")
        public int evaluateStatus;
        @c_2("evaluate_id")
        public int evaluateId;
        @c_2("pay_type")
        public String payType;
        /**
         * pay_time, create_time and auto_close_time are 32-bit ints, so any value above 2147483647
         * does not fit.
         */
        @c_2("pay_time")
        public int payTime;
        @c_2("out_trade_no")
        public String outTradeNo;
        @c_2("order_no")
        public String orderNo;
        @c_2("remark")
        public String remark;
        @c_2("order_type")
        public int orderType;
        @c_2("order_type_name")
        public String orderTypeName;
        @c_2("appraisal_status")
        public int appraisalStatus;
        @c_2("appraisal_service")
        public int appraisalService;
        @c_2("appraisal_service_name")
        public String appraisalServiceName;
        @c_2("appraisal_money")
        public String appraisalMoney;
        @c_2("create_time")
        public int createTime;
        @c_2("auction_id")
        public int auctionId;
        /**
         * refundId and refundState are ints, so a missing refund reads as 0, the same as an
         * explicit 0.
         */
        @c_2("refund_id")
        public int refundId;
        @c_2("refund_state")
        public int refundState;
        @c_2("refund_state_name")
        public String refundStateName;
        @c_2("auto_close_time")
        public int autoCloseTime;
        @c_2("seller_evaluate_status")
        public int sellerEvaluateStatus;
    }
}
