package com.ixnotix.dingzang.model.dc.version;

import f.m.c.s.c_2;

/**
 * 版本信息
 */
public class AppVersionBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {
        /**
         * version is text, so ordering two versions needs parsing rather than plain string
         * comparison.
         */
        @c_2("version")
        public String version;
        @c_2("remark")
        public String remark;
        @c_2("path")
        public String path;
        /**
         * is_force keeps the key's underscore spelling, unlike the other fields.
         */
        @c_2("is_force")
        public int is_force;


    }
}
