package com.ixnotix.dingzang.model.dc.auction.live;

import f.m.c.s.c_2;

/**
 * Same fields as LiveBidHistroyFromServiceBean.DataBean but without the code and message wrapper.
 */
public class LiveBidHistroyBean {

    @c_2("member_id")
    public String memberId;
    @c_2("lotid")
    public String lotid;
    @c_2("bid_time")
    public String bidTime;
    @c_2("price")
    public String price;
    @c_2("bid_type")
    public String bidType;
    @c_2("auctionid")
    public String auctionid;
    @c_2("lotname")
    public String lotname;
    @c_2("nexbid")
    public String nexbid;
}
