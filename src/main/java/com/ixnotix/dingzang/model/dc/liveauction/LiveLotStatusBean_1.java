package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

/**
 * Carries the LiveBaseParamBean fields flat at the top level rather than nested under baseparam.
 */
public class LiveLotStatusBean_1 {

    @c_2("appid")
    public String appid;
    @c_2("timestamp")
    public String timestamp;
    @c_2("nonce")
    public String nonce;
    @c_2("sign")
    public String sign;
    @c_2("mock")
    public int mock;
    @c_2("auctionid")
    public String auctionid;
    @c_2("correct")
    public CorrectBean correct;

    /**
     * Same fields and types as LiveLotStatusBean.
     */
    public static class CorrectBean {

        @c_2("id")
        public int id;
        @c_2("lotstatus")
        public int lotstatus;
        @c_2("currentprice")
        public int currentprice;

    }
}
