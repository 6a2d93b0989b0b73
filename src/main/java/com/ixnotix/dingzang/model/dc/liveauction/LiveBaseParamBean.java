/*
 * Holds the shared request header (appid, timestamp, nonce, sign, mock) that
 * LiveLotCurrentToServiceBean, LiveSendMsgBean_1 and LiveUserBidToServiceBean nest under
 * "baseparam".
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

public class LiveBaseParamBean {

    @SerializedName("appid")
    public String appid;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("nonce")
    public String nonce;
    @SerializedName("sign")
    public String sign;
    /**
     * Because mock is a primitive, Gson always writes it, as 0 when it was never set.
     */
    @SerializedName("mock")
    public int mock;

}
