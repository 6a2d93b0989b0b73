package com.ixnotix.dingzang.model.dc.userinfo.search;

import f.m.c.s.c_2;

import java.util.List;

/**
 * 搜索记录返回的实体类
 */
public class SearchRecordBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    /**
     * data is a list of records directly, with no count or page fields alongside it.
     */
    @c_2("data")
    public List<DataBean> data;

    public static class DataBean {
        @c_2("type")
        public int type;
        @c_2("member_id")
        public int memberId;
        @c_2("label_id")
        public int labelId;
        @c_2("label_name")
        public String labelName;


    }
}
