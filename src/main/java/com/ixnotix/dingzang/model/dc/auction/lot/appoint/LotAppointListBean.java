package com.ixnotix.dingzang.model.dc.auction.lot.appoint;

import f.m.c.s.c_2;

import java.util.List;

/**
 * Unlike the other lot beans, data here is the list itself, with no wrapper object.
 */
public class LotAppointListBean {


    @c_2("code")
    public int code;
    /**
     * This is null until assigned, so check it before iterating.
     */
    @c_2("data")
    public List<DataBean> data;
    @c_2("message")
    public String message;

    public static class DataBean {
        @c_2("advanceprice")
        public int advanceprice;
        @c_2("auctionid")
        public int auctionid;
        @c_2("cover")
        public String cover;
        @c_2("lotid")
        public int lotid;
        @c_2("lotname")
        public String lotname;
        @c_2("id")
        public int id;
        @c_2("userid")
        public int userid;
        @c_2("revocation")
        public int revocation;

    }
}
