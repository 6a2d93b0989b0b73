/*
 * Gson maps the bidding rule reply into these classes. DataBean holds a markup value and a type.
 */
package com.ixnotix.dingzang.model.dc.auction.live;

import com.google.gson.annotations.SerializedName;

public class LiveRulesInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        /**
         * markup is kept as a String, unlike the int markup in the live message beans, so callers
         * parse it before any arithmetic.
         */
        @SerializedName("markup")
        public String markup;
        @SerializedName("type")
        public int type;
    }
}
