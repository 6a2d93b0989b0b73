package com.ixnotix.dingzang.model.dc.msg;

import f.m.c.s.c_2;

/**
 * Every field is a String, including the ids and amounts. Parse price and shipping_fee before
 * doing sums.
 */
public class SelfMsgToUserBean {

    /**
     * 拍品ID
     */
    @c_2("auction_id")
    public String auctionId;
    /**
     * 拍品名称
     */
    @c_2("collection_name")
    public String collectionName;
    /**
     * 拍品主图
     */
    @c_2("main_img")
    public String mainImg;
    /**
     * 所属商户
     */
    @c_2("member_id")
    public String memberId;
    /**
     * 拍品价格
     */
    @c_2("price")
    public String price;
    /**
     * 会员运费
     */
    @c_2("shipping_fee")
    public String shippingFee;
}
