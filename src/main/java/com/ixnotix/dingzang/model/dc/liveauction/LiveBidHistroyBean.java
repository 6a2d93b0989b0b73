/*
 * Holds a msg, memberName and price triple. Keys are case-sensitive, so a payload that uses
 * membername leaves memberName null.
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

public class LiveBidHistroyBean {
    @SerializedName("msg")
    public String msg;
    @SerializedName("memberName")
    public String memberName;
    @SerializedName("price")
    public String price;
}
