package com.ixnotix.dingzang.model.dc.main;

import f.m.c.s.c_2;

import java.util.List;

public class MainBannerBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    /**
     * data is a list here, unlike the single-object envelopes. It may be null or empty.
     */
    @c_2("data")
    public List<DataBean> data;


    public static class DataBean {

        @c_2("id")
        public int id;
        @c_2("position")
        public int position;
        @c_2("img")
        public String img;
        /**
         * jump_type is an int here but a String in MainHomeInfoBean, so values need converting to
         * pass between them.
         */
        @c_2("jump_type")
        public int jumpType;
        @c_2("jump_link")
        public String jumpLink;
        @c_2("create_time")
        public int createTime;
        @c_2("sort")
        public int sort;
        @c_2("update_time")
        public int updateTime;
    }
}
