/*
 * Gson maps a reply describing one member's account into these classes. DataBean holds the total,
 * frozen and available amounts, the times and a status. Nothing here checks how the three amounts
 * relate to one another.
 */
package com.ixnotix.dingzang.model.dc.auction;

import com.google.gson.annotations.SerializedName;

public class AuctionUserInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("id")
        public int id;
        @SerializedName("member_id")
        public int memberId;
        /**
         * The amounts are int, so a JSON amount with a fractional part makes Gson reject the reply
         * instead of truncating it.
         */
        @SerializedName("totle_amount")
        public int totleAmount;
        @SerializedName("frozen_amount")
        public int frozenAmount;
        @SerializedName("available_amount")
        public int availableAmount;
        @SerializedName("create_time")
        public int createTime;
        @SerializedName("update_time")
        public int updateTime;
        @SerializedName("status")
        public int status;
    }
}
