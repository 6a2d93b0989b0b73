/*
 * Parses a shop detail reply whose data gives the shop's id, name, image, description, signboard,
 * counts, rating, owner head image, yx_accid and an is_focus flag, each read by Gson from its
 * snake-case key.
 */
package com.ixnotix.dingzang.model.dc.shop;

import com.google.gson.annotations.SerializedName;

public class ShopDetailInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        /**
         * Here shop_id is an int but member_id is a String, while ShopInfoBean types member_id as
         * int, so ids taken from different replies need converting before being compared.
         */
        @SerializedName("shop_id")
        public int shopId;
        @SerializedName("member_id")
        public String memberId;
        @SerializedName("shop_name")
        public String shopName;
        @SerializedName("shop_img")
        public String shopImg;
        @SerializedName("shop_desc")
        public String shopDesc;
        @SerializedName("signboard")
        public String signboard;
        @SerializedName("fans_num")
        public int fansNum;
        @SerializedName("good_evaluate_rate")
        public int goodEvaluateRate;
        @SerializedName("good_evaluate_num")
        public int goodEvaluateNum;
        @SerializedName("seller_evaluate_num")
        public int sellerEvaluateNum;
        @SerializedName("headimg")
        public String headimg;
        @SerializedName("yx_accid")
        public String yxAccid;
        @SerializedName("is_focus")
        public int isFocus;
    }
}
