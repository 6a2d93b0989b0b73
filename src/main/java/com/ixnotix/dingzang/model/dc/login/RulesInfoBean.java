package com.ixnotix.dingzang.model.dc.login;

import f.m.c.s.c_2;

/**
 * Response envelope of code, data and message. code is a primitive int, so it reads 0 when unset.
 */
public class RulesInfoBean {

    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    /**
     * data is a single object here, not a list. It stays null when nothing fills it.
     */
    public static class DataBean {

        @c_2("content")
        public String content;
        @c_2("site_id")
        public int siteId;
        @c_2("document_key")
        public String documentKey;
        @c_2("app_module")
        public String appModule;
        @c_2("create_time")
        public int createTime;
        @c_2("modify_time")
        public int modifyTime;
        @c_2("id")
        public int id;
        @c_2("title")
        public String title;
    }
}
