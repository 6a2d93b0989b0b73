/*
 * Gson maps a response holding a status code, a message and a list of refund reason entries, each
 * with an id and a name.
 */
package com.ixnotix.dingzang.model.dc.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyerRefundReasonBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        /**
         * The id is read as a string, so a numeric JSON id arrives as its text.
         */
        @SerializedName("msglist")
        public List<MsglistBean> msglist;

        public static class MsglistBean {

            @SerializedName("id")
            public String id;
            @SerializedName("name")
            public String name;
        }
    }
}
