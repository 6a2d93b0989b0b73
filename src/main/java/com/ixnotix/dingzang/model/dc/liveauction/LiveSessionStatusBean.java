/*
 * Maps a data/description message that holds one int status. A missing data object leaves data
 * null, and a missing status reads as 0.
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

public class LiveSessionStatusBean {

    @SerializedName("data")
    public DataBean data;
    @SerializedName("description")
    public String description;

    public static class DataBean {

        @SerializedName("status")
        public int status;


    }
}
