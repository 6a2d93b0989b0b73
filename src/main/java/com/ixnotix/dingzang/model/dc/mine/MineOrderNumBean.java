/*
 * Maps a response of order counts per state, such as awaiting payment, confirmation, shipment,
 * signing or evaluation, plus refunds; each count is an int that stays 0 when its key is absent.
 */
package com.ixnotix.dingzang.model.dc.mine;

import com.google.gson.annotations.SerializedName;

public class MineOrderNumBean {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {

        @SerializedName("waitpay")
        public int waitpay;
        @SerializedName("refund")
        public int refund;
        @SerializedName("waitconfirm")
        public int waitconfirm;
        @SerializedName("waitsend")
        public int waitsend;
        @SerializedName("waitsign")
        public int waitsign;
        @SerializedName("waitevaluate")
        public int waitevaluate;
    }
}
