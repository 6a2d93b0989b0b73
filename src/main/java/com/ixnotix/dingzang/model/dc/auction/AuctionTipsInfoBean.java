/*
 * Gson maps a single-document reply into these classes. DataBean holds the title, a document key
 * and the content text, along with create and modify times and a module name.
 */
package com.ixnotix.dingzang.model.dc.auction;

import com.google.gson.annotations.SerializedName;

public class AuctionTipsInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("id")
        public int id;
        @SerializedName("site_id")
        public int siteId;
        @SerializedName("title")
        public String title;
        @SerializedName("document_key")
        public String documentKey;
        @SerializedName("content")
        public String content;
        /**
         * Both time fields are int, so the JSON must give whole numbers or numeric strings for
         * them or the parse fails.
         */
        @SerializedName("create_time")
        public int createTime;
        @SerializedName("modify_time")
        public int modifyTime;
        @SerializedName("app_module")
        public String appModule;
    }
}
