/*
 * Describes a confirm-before-paying reply: data holds fee and money strings, one auction object
 * for the item and a coupon list split into available and unavailable groups. Gson builds the
 * whole tree from the keys named in @SerializedName, nesting AuctionBean and CouponListBean inside
 * DataBean.
 */
package com.ixnotix.dingzang.model.dc.pay;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayConfirmInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        /**
         * shipping_fee also appears on AuctionBean; the two fields are filled independently from
         * their own keys and may differ.
         */
        @SerializedName("shipping_fee")
        public String shippingFee;
        @SerializedName("pay_money")
        public String payMoney;
        @SerializedName("order_money")
        public String orderMoney;
        @SerializedName("collection_money")
        public String collectionMoney;
        @SerializedName("auction")
        public AuctionBean auction;
        @SerializedName("coupon_list")
        public CouponListBean couponList;

        public static class AuctionBean {

            @SerializedName("collection_id")
            public int collectionId;
            @SerializedName("member_id")
            public int memberId;
            @SerializedName("collection_name")
            public String collectionName;
            @SerializedName("collection_desc")
            public String collectionDesc;
            @SerializedName("main_img")
            public String mainImg;
            @SerializedName("collection_dating_name")
            public String collectionDatingName;
            @SerializedName("collection_dating")
            public int collectionDating;
            @SerializedName("price")
            public String price;
            @SerializedName("auction_status")
            public int auctionStatus;
            @SerializedName("auction_type")
            public int auctionType;
            @SerializedName("is_free_shipping")
            public int isFreeShipping;
            @SerializedName("shipping_fee")
            public String shippingFee;
            @SerializedName("auction_order_id")
            public int auctionOrderId;
        }

        public static class CouponListBean {
            /**
             * With a wildcard element type, Gson builds generic values, so a JSON object becomes a
             * map and a number a Double, and callers must cast; an empty array gives an empty
             * list, while a missing key leaves null.
             */
            @SerializedName("available")
            public List<?> available;
            @SerializedName("unavailable")
            public List<?> unavailable;
        }
    }
}
