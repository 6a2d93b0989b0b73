/*
 * Gson fills this from the JSON reply for a seller's shop card: data holds an is_focus value plus
 * two nested objects, one for the shop's name, images, description and counts, one for the owner
 * member's avatar, nickname and identify status.
 */
package com.ixnotix.dingzang.model.dc.bid;

import com.google.gson.annotations.SerializedName;

public class BidShopInfoBean {


    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {
        @SerializedName("is_focus")
        public int isFocus;
        /**
         * shop and shop_member are separate objects, and either is null if its key is missing.
         */
        @SerializedName("shop")
        public ShopBean shop;
        @SerializedName("shop_member")
        public ShopMemberBean shopMember;

        public static class ShopBean {
            @SerializedName("fans_num")
            public int fansNum;
            @SerializedName("good_evaluate_num")
            public int goodEvaluateNum;
            @SerializedName("member_id")
            public String memberId;
            @SerializedName("seller_evaluate_num")
            public int sellerEvaluateNum;
            @SerializedName("shop_desc")
            public String shopDesc;
            @SerializedName("shop_id")
            public int shopId;
            @SerializedName("shop_img")
            public String shopImg;
            @SerializedName("shop_name")
            public String shopName;
            @SerializedName("signboard")
            public String signboard;
        }

        public static class ShopMemberBean {
            @SerializedName("headimg")
            public String headimg;
            @SerializedName("identify_status")
            public int identifyStatus;
            @SerializedName("nickname")
            public String nickname;
            /**
             * shop_id is a String here but an int in ShopBean, so matching the two needs a
             * conversion.
             */
            @SerializedName("shop_id")
            public String shopId;
        }
    }
}
