/*
 * Maps one order-detail reply into a code, a message and a single flat data object that Gson fills
 * through the @SerializedName keys. Several statuses and types come as an int with a matching
 * display name beside it, while every money value stays a string.
 */
package com.ixnotix.dingzang.model.dc.pay;

import com.google.gson.annotations.SerializedName;

public class OrderPayDetailInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    /**
     * Gson fills fields by key, so a key missing from the reply leaves an int at 0 and a String at
     * null; a 0 here cannot be told apart from an absent value.
     */
    public static class DataBean {

        @SerializedName("id")
        public int id;
        @SerializedName("pay_type_name")
        public String payTypeName;
        /**
         * This and the coupon, delivery, collection, order and appraisal amounts are strings kept
         * as sent; parse them before adding or comparing, because string order differs from
         * numeric order, for example "10.00" sorts before "9.00".
         */
        @SerializedName("pay_money")
        public String payMoney;
        @SerializedName("order_status_name")
        public String orderStatusName;
        /**
         * orderStatus and orderStatusName are filled separately from the reply; nothing in this
         * class keeps the int and its name in step.
         */
        @SerializedName("order_status")
        public int orderStatus;
        @SerializedName("name")
        public String name;
        @SerializedName("img")
        public String img;
        @SerializedName("coupon_money")
        public String couponMoney;
        @SerializedName("delivery_money")
        public String deliveryMoney;
        @SerializedName("full_address")
        public String fullAddress;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("seller_name")
        public String sellerName;
        @SerializedName("collection_name")
        public String collectionName;
        @SerializedName("collection_dating_name")
        public String collectionDatingName;
        @SerializedName("collection_money")
        public String collectionMoney;
        @SerializedName("order_money")
        public String orderMoney;
        @SerializedName("evaluate_status")
        public int evaluateStatus;
        @SerializedName("evaluate_id")
        public int evaluateId;
        @SerializedName("pay_type")
        public String payType;
        /**
         * pay_time, create_time and auto_close_time are read as int; Gson also accepts a
         * whole-number string here, but a fractional or non-numeric value makes parsing throw.
         */
        @SerializedName("pay_time")
        public int payTime;
        @SerializedName("out_trade_no")
        public String outTradeNo;
        @SerializedName("order_no")
        public String orderNo;
        @SerializedName("remark")
        public String remark;
        @SerializedName("order_type")
        public int orderType;
        @SerializedName("order_type_name")
        public String orderTypeName;
        @SerializedName("appraisal_status")
        public int appraisalStatus;
        @SerializedName("appraisal_service")
        public int appraisalService;
        @SerializedName("appraisal_service_name")
        public String appraisalServiceName;
        @SerializedName("appraisal_money")
        public String appraisalMoney;
        @SerializedName("create_time")
        public int createTime;
        @SerializedName("auction_id")
        public int auctionId;
        @SerializedName("refund_id")
        public int refundId;
        @SerializedName("refund_state")
        public int refundState;
        @SerializedName("refund_state_name")
        public String refundStateName;
        @SerializedName("auto_close_time")
        public int autoCloseTime;
        @SerializedName("seller_evaluate_status")
        public int sellerEvaluateStatus;
    }
}
