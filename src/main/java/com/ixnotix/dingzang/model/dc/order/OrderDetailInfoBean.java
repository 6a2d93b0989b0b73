package com.ixnotix.dingzang.model.dc.order;

import f.m.c.s.c_2;

public class OrderDetailInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    /**
     * This holds one order. Rows for orders in OrderListInfoBean carry id as a String, while id
     * here is an int.
     */
    public static class DataBean {

        @c_2("order_type")
        public int orderType;
        @c_2("collection_name")
        public String collectionName;
        @c_2("collection_dating_name")
        public String collectionDatingName;
        /**
         * couponMoney, collectionMoney, payMoney, orderMoney, deliveryMoney and appraisalMoney are
         * all Strings, so parse them before any arithmetic.
         */
        @c_2("coupon_money")
        public String couponMoney;
        @c_2("auto_close_time")
        public int autoCloseTime;
        @c_2("order_status")
        public int orderStatus;
        @c_2("collection_money")
        public String collectionMoney;
        @c_2("pay_money")
        public String payMoney;
        @c_2("seller_name")
        public String sellerName;
        @c_2("id")
        public int id;
        @c_2("order_no")
        public String orderNo;
        @c_2("out_trade_no")
        public String outTradeNo;
        @c_2("img")
        public String img;
        @c_2("evaluate_id")
        public int evaluateId;
        @c_2("refund_state_name")
        public String refundStateName;
        @c_2("order_type_name")
        public String orderTypeName;
        /**
         * refundId and evaluateId are primitive ints, so an unset value reads as 0 and can never
         * be null.
         */
        @c_2("refund_id")
        public int refundId;
        @c_2("refund_state")
        public int refundState;
        @c_2("order_money")
        public String orderMoney;
        @c_2("delivery_money")
        public String deliveryMoney;
        @c_2("order_status_name")
        public String orderStatusName;
        @c_2("address")
        public String address;
        @c_2("name")
        public String name;
        @c_2("pay_type_name")
        public String payTypeName;
        @c_2("mobile")
        public String mobile;
        /**
         * payType is a String while most codes here are ints. Its readable text sits in
         * payTypeName.
         */
        @c_2("pay_type")
        public String payType;
        @c_2("full_address")
        public String fullAddress;
        @c_2("create_time")
        public int createTime;
        @c_2("pay_time")
        public int payTime;
        @c_2("appraisal_money")
        public String appraisalMoney;
        @c_2("appraisal_status")
        public int appraisalStatus;
        @c_2("appraisal_service_name")
        public String appraisalServiceName;
        @c_2("appraisal_service")
        public int appraisalService;
    }
}
