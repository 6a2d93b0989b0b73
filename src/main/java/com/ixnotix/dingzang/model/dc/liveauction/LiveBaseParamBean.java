package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

/**
 * Common request parameters, nested as baseparam in the ToService beans; mock is an int, so an
 * unset value reads 0.
 */
public class LiveBaseParamBean {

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

}
