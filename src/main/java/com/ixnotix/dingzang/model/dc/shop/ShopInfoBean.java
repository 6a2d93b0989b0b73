/*
 * Parses a shop info reply whose data splits into two nested parts: a shop member block with head
 * image, growth, deposit and auction counts, and a shop block with identity, counts, state flags
 * and address. Gson fills both from the JSON keys and leaves either part null when its key is
 * missing.
 */
package com.ixnotix.dingzang.model.dc.shop;

import com.google.gson.annotations.SerializedName;

public class ShopInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        /**
         * shopMember and shop are read independently, so a reply that carries only one leaves the
         * other null; check each before use.
         */
        @SerializedName("shop_member")
        public ShopMemberBean shopMember;
        @SerializedName("shop")
        public ShopBean shop;

        public static class ShopMemberBean {

            @SerializedName("headimg")
            public String headimg;
            @SerializedName("growth")
            public String growth;
            @SerializedName("shop_deposit")
            public String shopDeposit;
            /**
             * break_rate is an int, so a fractional rate in the JSON makes Gson throw rather than
             * round it.
             */
            @SerializedName("break_rate")
            public int breakRate;
            @SerializedName("auction_break_num")
            public int auctionBreakNum;
            @SerializedName("auction_success_num")
            public int auctionSuccessNum;
            @SerializedName("experts_id")
            public int expertsId;
        }

        public static class ShopBean {

            @SerializedName("shop_id")
            public int shopId;
            @SerializedName("shop_name")
            public String shopName;
            @SerializedName("member_id")
            public int memberId;
            @SerializedName("name")
            public String name;
            @SerializedName("mobile")
            public String mobile;
            @SerializedName("shop_img")
            public String shopImg;
            @SerializedName("shop_desc")
            public String shopDesc;
            @SerializedName("signboard")
            public String signboard;
            @SerializedName("fans_num")
            public int fansNum;
            @SerializedName("good_evaluate_num")
            public int goodEvaluateNum;
            @SerializedName("seller_evaluate_num")
            public int sellerEvaluateNum;
            @SerializedName("shop_close_time")
            public int shopCloseTime;
            @SerializedName("is_save")
            public int isSave;
            /**
             * Region ids are strings while shop_id and member_id are ints; address and
             * full_address are separate strings, and this class does not build one from the other.
             */
            @SerializedName("province_id")
            public String provinceId;
            @SerializedName("city_id")
            public String cityId;
            @SerializedName("district_id")
            public String districtId;
            @SerializedName("address")
            public String address;
            @SerializedName("district_name")
            public String districtName;
            @SerializedName("full_address")
            public String fullAddress;
        }
    }
}
