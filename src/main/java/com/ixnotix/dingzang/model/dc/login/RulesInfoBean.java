/*
 * Holds a parsed response whose data is one text record: Gson fills code, message and data from
 * the JSON keys named in the annotations, and DataBean carries the record's content, title, key
 * and ids.
 */
package com.ixnotix.dingzang.model.dc.login;

import com.google.gson.annotations.SerializedName;

public class RulesInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {

        @SerializedName("content")
        public String content;
        @SerializedName("site_id")
        public int siteId;
        @SerializedName("document_key")
        public String documentKey;
        @SerializedName("app_module")
        public String appModule;
        /**
         * Both times are ints, so a fractional JSON number here makes Gson fail the whole parse.
         */
        @SerializedName("create_time")
        public int createTime;
        @SerializedName("modify_time")
        public int modifyTime;
        @SerializedName("id")
        public int id;
        @SerializedName("title")
        public String title;
    }
}
