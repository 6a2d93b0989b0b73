/*
 * Carries a summary of one auction item, its id, name, main image, owning member, price and
 * shipping fee, all as Strings so numeric JSON values are kept as text.
 */
package com.ixnotix.dingzang.model.dc.msg;

import com.google.gson.annotations.SerializedName;

public class SelfMsgToUserBean {

    /**
     * 拍品ID
     */
    @SerializedName("auction_id")
    public String auctionId;
    /**
     * 拍品名称
     */
    @SerializedName("collection_name")
    public String collectionName;
    /**
     * 拍品主图
     */
    @SerializedName("main_img")
    public String mainImg;
    /**
     * 所属商户
     */
    @SerializedName("member_id")
    public String memberId;
    /**
     * 拍品价格
     */
    @SerializedName("price")
    public String price;
    /**
     * 会员运费
     */
    @SerializedName("shipping_fee")
    public String shippingFee;
}
