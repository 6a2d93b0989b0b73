/*
 * Gson maps one page of orders: a status code, a message, and data with the total count, the page
 * count and the entries on this page. Each entry repeats the main fields of the order detail bean,
 * plus the buyer name, an auction id and two evaluation status codes.
 */
package com.ixnotix.dingzang.model.dc.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("count")
        public int count;
        @SerializedName("page_count")
        public int pageCount;
        /**
         * This is null when the key is absent or null, so callers check it before iterating.
         */
        @SerializedName("list")
        public List<ListBean> list;

        public static class ListBean {

            /**
             * The id is a string here, unlike the int id in the detail bean.
             */
            @SerializedName("id")
            public String id;
            @SerializedName("order_no")
            public String orderNo;
            @SerializedName("out_trade_no")
            public String outTradeNo;
            /**
             * refundId and evaluateId stay ints, so a missing key reads as 0.
             */
            @SerializedName("refund_id")
            public int refundId;
            @SerializedName("refund_state")
            public int refundState;
            @SerializedName("order_type")
            public int orderType;
            @SerializedName("order_status")
            public int orderStatus;
            @SerializedName("collection_name")
            public String collectionName;
            @SerializedName("collection_dating_name")
            public String collectionDatingName;
            /**
             * evaluateStatus and sellerEvaluateStatus are separate codes, one per key, with no
             * name fields beside them.
             */
            @SerializedName("evaluate_status")
            public int evaluateStatus;
            @SerializedName("img")
            public String img;
            /**
             * All amounts are text, so parse them before doing arithmetic.
             */
            @SerializedName("collection_money")
            public String collectionMoney;
            @SerializedName("coupon_money")
            public String couponMoney;
            @SerializedName("pay_money")
            public String payMoney;
            @SerializedName("seller_name")
            public String sellerName;
            @SerializedName("buyer_name")
            public String buyerName;
            @SerializedName("order_money")
            public String orderMoney;
            @SerializedName("delivery_money")
            public String deliveryMoney;
            @SerializedName("seller_evaluate_status")
            public int sellerEvaluateStatus;
            /**
             * A time value outside the int range makes Gson's parsing fail.
             */
            @SerializedName("create_time")
            public int createTime;
            @SerializedName("auction_id")
            public int auctionId;
            @SerializedName("order_status_name")
            public String orderStatusName;
            @SerializedName("refund_state_name")
            public String refundStateName;
            @SerializedName("order_type_name")
            public String orderTypeName;
            @SerializedName("evaluate_id")
            public int evaluateId;
        }
    }
}
