package com.ixnotix.dingzang.model.dc.msg;

import f.m.c.s.c_2;

import java.util.List;

public class SystemMsgListBean {

    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    public static class DataBean {

        @c_2("count")
        public int count;
        @c_2("page_count")
        public int pageCount;
        @c_2("list")
        public List<ListBean> list;

        /**
         * Has the same fields as MsgListInfoBean's Last*MsgBean classes, minus status and
         * unread_num and plus order_info. The types are not interchangeable.
         */
        public static class ListBean {

            @c_2("content")
            public String content;
            @c_2("title")
            public String title;
            @c_2("site_id")
            public int siteId;
            @c_2("keywords")
            public String keywords;
            @c_2("user_id")
            public int userId;
            @c_2("type")
            public int type;
            @c_2("create_time")
            public int createTime;
            @c_2("id")
            public int id;
            @c_2("message_type")
            public int messageType;
            @c_2("relation_id")
            public int relationId;
            @c_2("send_user_id")
            public int sendUserId;
            @c_2("is_read_admin")
            public int isReadAdmin;

            /**
             * Nested object that stays null when unset. Check it before reading img or order_name.
             */
            @c_2("order_info")
            public OrderInfoBean orderInfo;

            public static class OrderInfoBean {

                @c_2("img")
                public String img;
                @c_2("order_name")
                public String orderName;

            }

        }
    }
}
