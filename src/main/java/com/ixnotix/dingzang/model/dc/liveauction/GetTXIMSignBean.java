/*
 * Maps a code/message/data reply whose data object carries one usersign string; when the reply has
 * no data object, data stays null.
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

public class GetTXIMSignBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("usersign")
        public String usersign;
    }
}
