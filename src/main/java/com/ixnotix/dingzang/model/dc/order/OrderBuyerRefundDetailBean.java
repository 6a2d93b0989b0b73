/*
 * Gson maps the detail of one refund request: a status code, a message and one data object. The
 * data holds ids, party and item names, amounts as text, status and reason codes next to their
 * display names, and several timestamps. It also holds shipping data for the return, a nested
 * return address and an image list.
 */
package com.ixnotix.dingzang.model.dc.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderBuyerRefundDetailBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        @SerializedName("id")
        public int id;
        @SerializedName("auction_order_id")
        public int auctionOrderId;
        @SerializedName("refund_no")
        public String refundNo;
        @SerializedName("buyer_name")
        public String buyerName;
        @SerializedName("seller_name")
        public String sellerName;
        @SerializedName("collection_dating_name")
        public String collectionDatingName;
        @SerializedName("collection_name")
        public String collectionName;
        @SerializedName("pay_type")
        public String payType;
        @SerializedName("img")
        public String img;
        @SerializedName("collection_money")
        public String collectionMoney;
        @SerializedName("refund_apply_money")
        public String refundApplyMoney;
        @SerializedName("refund_real_money")
        public String refundRealMoney;
        @SerializedName("refund_status_name")
        public String refundStatusName;
        /**
         * refundReason is an int code here, and its text sits in refundReasonName.
         */
        @SerializedName("refund_reason")
        public int refundReason;
        @SerializedName("refund_reason_name")
        public String refundReasonName;
        @SerializedName("refund_refuse_reason")
        public String refundRefuseReason;
        /**
         * Refuse images arrive as one string, unlike refundImgs below, which is a list. A JSON
         * array under this key makes parsing fail.
         */
        @SerializedName("refund_refuse_imgs")
        public String refundRefuseImgs;
        /**
         * This is the only time kept as a long, so it accepts values past the int range that the
         * other int time fields reject.
         */
        @SerializedName("refund_apply_time")
        public long refundApplyTime;
        @SerializedName("refund_delivery_name")
        public String refundDeliveryName;
        @SerializedName("refund_delivery_no")
        public String refundDeliveryNo;
        @SerializedName("refund_action_time")
        public int refundActionTime;
        @SerializedName("seller_id")
        public String sellerId;
        @SerializedName("refund_status")
        public int refundStatus;
        @SerializedName("refund_way")
        public String refundWay;
        @SerializedName("refund_type")
        public int refundType;
        @SerializedName("auto_pass_apply_time")
        public int autoPassApplyTime;
        @SerializedName("create_time")
        public int createTime;
        /**
         * This is null when the key is missing or null, so check it before reading its fields.
         */
        @SerializedName("refund_address")
        public RefundAddressBean refundAddress;
        @SerializedName("refund_detail_status_name")
        public String refundDetailStatusName;
        @SerializedName("refund_time")
        public int refundTime;
        /**
         * This is a JSON array of strings, and it is null when the key is absent.
         */
        @SerializedName("refund_imgs")
        public List<String> refundImgs;

        /**
         * The class is static so Gson can build it without an enclosing instance. It holds a
         * contact name, a mobile number, and the address in two forms.
         */
        public static class RefundAddressBean {

            @SerializedName("name")
            public String name;
            @SerializedName("mobile")
            public String mobile;
            @SerializedName("address")
            public String address;
            @SerializedName("full_address")
            public String fullAddress;
        }
    }
}
