/*
 * Gson maps a reply whose data is a JSON array directly onto a list of entries, each tying a lot
 * and auction to a user with an advance price and a revocation value.
 */
package com.ixnotix.dingzang.model.dc.auction.lot.appoint;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LotAppointListBean {


    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public List<DataBean> data;
    @SerializedName("message")
    public String message;

    public static class DataBean {
        /**
         * Held as int, so a missing key reads as 0 rather than null.
         */
        @SerializedName("advanceprice")
        public int advanceprice;
        @SerializedName("auctionid")
        public int auctionid;
        @SerializedName("cover")
        public String cover;
        @SerializedName("lotid")
        public int lotid;
        @SerializedName("lotname")
        public String lotname;
        @SerializedName("id")
        public int id;
        @SerializedName("userid")
        public int userid;
        @SerializedName("revocation")
        public int revocation;

    }
}
