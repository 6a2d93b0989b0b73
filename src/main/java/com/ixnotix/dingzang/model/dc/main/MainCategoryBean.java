package com.ixnotix.dingzang.model.dc.main;

import f.m.c.s.c_2;

import java.util.List;

public class MainCategoryBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    /**
     * A list that stays null when nothing fills it. An empty list means no categories.
     */
    @c_2("data")
    public List<DataBean> data;


    public static class DataBean {

        @c_2("category_name")
        public String categoryName;
        @c_2("icon")
        public String icon;
        @c_2("id")
        public int id;
    }
}
