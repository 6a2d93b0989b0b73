package com.ixnotix.dingzang.model.dc.auction;

import f.m.c.s.c_2;

public class AuctionUserInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    /**
     * Amounts are ints. Total, frozen and available are held as separate values, and none is
     * derived from another here.
     */
    public static class DataBean {

        @c_2("id")
        public int id;
        @c_2("member_id")
        public int memberId;
        /**
         * The key keeps the spelling totle_amount, and the field follows it.
         */
        @c_2("totle_amount")
        public int totleAmount;
        @c_2("frozen_amount")
        public int frozenAmount;
        @c_2("available_amount")
        public int availableAmount;
        @c_2("create_time")
        public int createTime;
        @c_2("update_time")
        public int updateTime;
        @c_2("status")
        public int status;
    }
}
