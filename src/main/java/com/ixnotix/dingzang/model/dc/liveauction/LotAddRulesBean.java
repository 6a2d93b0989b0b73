/*
 * Maps a code/message reply whose data is read with the layout of LiveStatusBean.DataBean, so only
 * the id and status in it are filled.
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

public class LotAddRulesBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public LiveStatusBean.DataBean data;



    public static class DataBean {

        @SerializedName("type")
        public int type;
        @SerializedName("markup")
        public String markup;

    }
}
