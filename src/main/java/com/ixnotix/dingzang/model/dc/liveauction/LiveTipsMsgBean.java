/*
 * Maps a data/description message whose data carries a single msg text, which is null when the key
 * is absent.
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

public class LiveTipsMsgBean {

    @SerializedName("data")
    public DataBean data;
    @SerializedName("description")
    public String description;

    public static class DataBean {

        @SerializedName("msg")
        public String msg;
    }
}
