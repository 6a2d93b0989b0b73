package com.ixnotix.dingzang.model.dc.auction;

import f.m.c.s.c_2;

import java.util.List;

/**
 * Paged list of lots. count and page_count sit beside the list inside data.
 */
public class AuctionLotsListBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        @c_2("count")
        public int count;
        @c_2("page_count")
        public int pageCount;
        @c_2("list")
        public List<ListBean> list;

        public static class ListBean {

            @c_2("id")
            public int id;
            @c_2("lotid")
            public int lotid;
            @c_2("auctionid")
            public int auctionid;
            @c_2("lotname")
            public String lotname;
            @c_2("dating")
            public String dating;
            @c_2("valuation")
            public String valuation;
            @c_2("size")
            public String size;
            @c_2("catering")
            public String catering;
            @c_2("appearance")
            public String appearance;
            @c_2("winninguser")
            public int winninguser;
            @c_2("author")
            public String author;
            @c_2("desc")
            public String desc;
            @c_2("startprice")
            public int startprice;
            @c_2("currentprice")
            public int currentprice;
            /**
             * The key spelling reteprice is the same one used by the live lot beans, so it is kept
             * identical across files.
             */
            @c_2("reteprice")
            public int reteprice;
            @c_2("lotstatus")
            public int lotstatus;
            /**
             * lotstarttime and lotendtime are int here but String in the live lot beans, so the
             * same key does not share a type across files.
             */
            @c_2("lotstarttime")
            public int lotstarttime;
            @c_2("lotendtime")
            public int lotendtime;
            @c_2("imgs")
            public String imgs;
            /**
             * selfPayStatus is a boxed Boolean, so it stays null until set, where an int field
             * would default to 0.
             */
            @c_2("selfPayStatus")
            public Boolean selfPayStatus;

            /**
             * The field is camel case while the key keeps its underscores.
             */
            @c_2("mid_shot_price")
            public int midShotPrice;
        }
    }
}
