/*
 * Parses shop-opening terms: data gives deposit, renewal and two preferential amounts as ints,
 * unlike the string money used elsewhere, so a decimal value in the reply makes Gson throw.
 */
package com.ixnotix.dingzang.model.dc.shop;

import com.google.gson.annotations.SerializedName;

public class ShopOpenInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("shop_deposit")
        public int shopDeposit;
        @SerializedName("shop_renew")
        public int shopRenew;
        @SerializedName("preferentialone")
        public int preferentialone;
        @SerializedName("preferentialtwo")
        public int preferentialtwo;
    }
}
