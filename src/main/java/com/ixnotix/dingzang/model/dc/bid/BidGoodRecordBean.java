package com.ixnotix.dingzang.model.dc.bid;

import f.m.c.s.c_2;

import java.util.List;

/**
 * Paged bid records: count and page_count, plus one page of entries in list.
 */
public class BidGoodRecordBean {


    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    public static class DataBean {
        @c_2("count")
        public int count;
        @c_2("list")
        public List<ListBean> list;
        @c_2("page_count")
        public int pageCount;

        public static class ListBean {
            @c_2("bid_time")
            public int bidTime;
            @c_2("member_id")
            public int memberId;
            /**
             * This nested object is null unless assigned, so check it before reading headimg or
             * nickname.
             */
            @c_2("member_info")
            public MemberInfoBean memberInfo;
            @c_2("price")
            public Double price;

            public static class MemberInfoBean {
                @c_2("headimg")
                public String headimg;
                @c_2("nickname")
                public String nickname;
            }
        }
    }
}
