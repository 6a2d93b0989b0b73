/*
 * Maps a code/message reply whose data holds an int id and status; LotAddRulesBean reuses this
 * DataBean as its data type. Missing values read as 0.
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

public class LiveStatusBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("id")
        public int id;
        @SerializedName("status")
        public int status;
    }
}
