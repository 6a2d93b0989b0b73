/*
 * Gson fills this from the JSON reply for one order's payment detail: an envelope of code, message
 * and a data object. The data object flattens the order's money amounts, numeric status codes with
 * their display names, delivery contact, payment, refund, appraisal and evaluation state into one
 * level of fields.
 */
package com.ixnotix.dingzang.model.dc.auction.order;

import com.google.gson.annotations.SerializedName;

public class OrderPayDetailInfoBean {


    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {
        /**
         * Money amounts here (appraisal, collection, coupon, delivery, order and pay money) arrive
         * as strings, so arithmetic on them needs explicit parsing, and a missing key leaves null
         * rather than 0.
         */
        @SerializedName("appraisal_money")
        public String appraisalMoney;
        @SerializedName("appraisal_service")
        public int appraisalService;
        @SerializedName("appraisal_service_name")
        public String appraisalServiceName;
        @SerializedName("appraisal_status")
        public int appraisalStatus;
        @SerializedName("auction_id")
        public int auctionId;
        /**
         * Time fields in this bean are int, which holds values up to 2147483647; a larger number
         * in the reply makes Gson fail the whole parse.
         */
        @SerializedName("auto_close_time")
        public int autoCloseTime;
        @SerializedName("collection_dating_name")
        public String collectionDatingName;
        @SerializedName("collection_money")
        public String collectionMoney;
        @SerializedName("collection_name")
        public String collectionName;
        @SerializedName("coupon_money")
        public String couponMoney;
        @SerializedName("create_time")
        public int createTime;
        @SerializedName("delivery_money")
        public String deliveryMoney;
        @SerializedName("evaluate_id")
        public int evaluateId;
        @SerializedName("evaluate_status")
        public int evaluateStatus;
        @SerializedName("full_address")
        public String fullAddress;
        @SerializedName("id")
        public int id;
        @SerializedName("img")
        public String img;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("name")
        public String name;
        @SerializedName("order_money")
        public String orderMoney;
        @SerializedName("order_no")
        public String orderNo;
        /**
         * Each numeric status is paired with a server-supplied name string, so display text can be
         * read from the name field while logic compares the number.
         */
        @SerializedName("order_status")
        public int orderStatus;
        @SerializedName("order_status_name")
        public String orderStatusName;
        @SerializedName("order_type")
        public int orderType;
        @SerializedName("order_type_name")
        public String orderTypeName;
        @SerializedName("out_trade_no")
        public String outTradeNo;
        @SerializedName("pay_money")
        public String payMoney;
        @SerializedName("pay_time")
        public int payTime;
        /**
         * Unlike the other coded fields, pay_type is a String, with its display text in
         * payTypeName.
         */
        @SerializedName("pay_type")
        public String payType;
        @SerializedName("pay_type_name")
        public String payTypeName;
        @SerializedName("refund_id")
        public int refundId;
        @SerializedName("refund_state")
        public int refundState;
        @SerializedName("refund_state_name")
        public String refundStateName;
        @SerializedName("remark")
        public String remark;
        @SerializedName("seller_evaluate_status")
        public int sellerEvaluateStatus;
        @SerializedName("seller_name")
        public String sellerName;
    }
}
