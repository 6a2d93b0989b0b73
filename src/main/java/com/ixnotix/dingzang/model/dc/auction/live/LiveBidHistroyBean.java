/*
 * Gson maps one flat bid record into this class, with no code or message around it. It uses the
 * same keys and types as LiveBidHistroyFromServiceBean.DataBean, so one record can be read with
 * either class.
 */
package com.ixnotix.dingzang.model.dc.auction.live;

import com.google.gson.annotations.SerializedName;

public class LiveBidHistroyBean {

    @SerializedName("member_id")
    public String memberId;
    @SerializedName("lotid")
    public String lotid;
    /**
     * bid_time and price are Strings, so they keep whatever text the JSON sends, and callers must
     * parse them before comparing or doing arithmetic.
     */
    @SerializedName("bid_time")
    public String bidTime;
    @SerializedName("price")
    public String price;
    @SerializedName("bid_type")
    public String bidType;
    @SerializedName("auctionid")
    public String auctionid;
    @SerializedName("lotname")
    public String lotname;
    @SerializedName("nexbid")
    public String nexbid;
}
