package com.ixnotix.dingzang.model.dc.order;

import f.m.c.s.c_2;

import java.util.List;

public class OrderWuLiuCompanyInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    /**
     * data is a List here, not a single object as in most response beans.
     */
    @c_2("data")
    public List<DataBean> data;

    public static class DataBean {

        @c_2("id")
        public int id;
        @c_2("company_name")
        public String companyName;
        @c_2("logo")
        public String logo;
    }
}
