/*
 * Builds a request body that carries the baseparam fields flat at the top level instead of nested,
 * plus an auction id and a correct object.
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

public class LiveLotStatusBean_1 {

    @SerializedName("appid")
    public String appid;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("nonce")
    public String nonce;
    @SerializedName("sign")
    public String sign;
    @SerializedName("mock")
    public int mock;
    @SerializedName("auctionid")
    public String auctionid;
    @SerializedName("correct")
    public CorrectBean correct;

    /**
     * Holds only ints, so currentprice takes whole numbers; a fractional JSON value such as 12.5
     * fails to parse into it.
     */
    public static class CorrectBean {

        @SerializedName("id")
        public int id;
        @SerializedName("lotstatus")
        public int lotstatus;
        @SerializedName("currentprice")
        public int currentprice;

    }
}
