package com.ixnotix.dingzang.model.dc.userinfo.address;

import f.m.c.s.c_2;

import java.util.List;

/**
 * 添加或者编辑地址 用户选择地址
 */
public class UserChooseAddressInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public List<DataBean> data;

    public static class DataBean {
        @c_2("id")
        public int id;
        @c_2("name")
        public String name;
        @c_2("pid")
        public int pid;
        @c_2("longitude")
        public String longitude;
        @c_2("latitude")
        public String latitude;
        @c_2("level")
        public int level;
        /**
         * adcode is an int, so any leading zeros in it are lost.
         */
        @c_2("adcode")
        public int adcode;
        @c_2("is_street")
        public int isStreet;
        /**
         * isStreet and hasChild are int flags rather than boolean.
         */
        @c_2("has_child")
        public int hasChild;

    }
}
