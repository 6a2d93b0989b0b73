package com.ixnotix.dingzang.model.dc.auction;

import f.m.c.s.c_2;

/**
 * Single document record with a title, content and document_key. create_time and modify_time are
 * ints.
 */
public class AuctionTipsInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        @c_2("id")
        public int id;
        @c_2("site_id")
        public int siteId;
        @c_2("title")
        public String title;
        @c_2("document_key")
        public String documentKey;
        @c_2("content")
        public String content;
        @c_2("create_time")
        public int createTime;
        @c_2("modify_time")
        public int modifyTime;
        @c_2("app_module")
        public String appModule;
    }
}
