/*
 * Gson maps the detail of one order: a status code, a message and a single data object. The data
 * carries the order's type, status, refund and appraisal state as int codes, most paired with a
 * display name. It also carries amounts as text, ids and order numbers, delivery contact fields,
 * and creation, payment and auto-close times as ints.
 */
package com.ixnotix.dingzang.model.dc.order;

import com.google.gson.annotations.SerializedName;

public class OrderDetailInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("order_type")
        public int orderType;
        @SerializedName("collection_name")
        public String collectionName;
        @SerializedName("collection_dating_name")
        public String collectionDatingName;
        /**
         * Coupon, collection, pay, order, delivery and appraisal amounts all stay strings, so
         * totals need parsing before any sum.
         */
        @SerializedName("coupon_money")
        public String couponMoney;
        /**
         * For int fields, a key absent from the JSON leaves 0, which code can't tell from a real
         * zero.
         */
        @SerializedName("auto_close_time")
        public int autoCloseTime;
        @SerializedName("order_status")
        public int orderStatus;
        @SerializedName("collection_money")
        public String collectionMoney;
        @SerializedName("pay_money")
        public String payMoney;
        @SerializedName("seller_name")
        public String sellerName;
        /**
         * The id is an int here but a string in the list entries, so comparing the two needs a
         * conversion.
         */
        @SerializedName("id")
        public int id;
        @SerializedName("order_no")
        public String orderNo;
        @SerializedName("out_trade_no")
        public String outTradeNo;
        @SerializedName("img")
        public String img;
        @SerializedName("evaluate_id")
        public int evaluateId;
        @SerializedName("refund_state_name")
        public String refundStateName;
        @SerializedName("order_type_name")
        public String orderTypeName;
        @SerializedName("refund_id")
        public int refundId;
        @SerializedName("refund_state")
        public int refundState;
        @SerializedName("order_money")
        public String orderMoney;
        @SerializedName("delivery_money")
        public String deliveryMoney;
        @SerializedName("order_status_name")
        public String orderStatusName;
        @SerializedName("address")
        public String address;
        @SerializedName("name")
        public String name;
        @SerializedName("pay_type_name")
        public String payTypeName;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("pay_type")
        public String payType;
        @SerializedName("full_address")
        public String fullAddress;
        @SerializedName("create_time")
        public int createTime;
        @SerializedName("pay_time")
        public int payTime;
        @SerializedName("appraisal_money")
        public String appraisalMoney;
        /**
         * appraisalStatus and appraisalService are codes, and only the service has a matching name
         * field.
         */
        @SerializedName("appraisal_status")
        public int appraisalStatus;
        @SerializedName("appraisal_service_name")
        public String appraisalServiceName;
        @SerializedName("appraisal_service")
        public int appraisalService;
    }
}
