/*
 * Maps a paged list of system messages: DataBean gives count, page count and the list, and each
 * ListBean holds one message's text, type fields, sender, relation id, read state and creation
 * time, plus an optional OrderInfoBean with an image and order name. Gson fills each field from
 * the key its annotation names.
 */
package com.ixnotix.dingzang.model.dc.msg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SystemMsgListBean {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {

        @SerializedName("count")
        public int count;
        @SerializedName("page_count")
        public int pageCount;
        @SerializedName("list")
        public List<ListBean> list;

        /**
         * ListBean has the same fields as the category beans in MsgListInfoBean except status and
         * unreadNum, plus orderInfo.
         */
        public static class ListBean {

            @SerializedName("content")
            public String content;
            @SerializedName("title")
            public String title;
            @SerializedName("site_id")
            public int siteId;
            @SerializedName("keywords")
            public String keywords;
            @SerializedName("user_id")
            public int userId;
            @SerializedName("type")
            public int type;
            @SerializedName("create_time")
            public int createTime;
            @SerializedName("id")
            public int id;
            @SerializedName("message_type")
            public int messageType;
            @SerializedName("relation_id")
            public int relationId;
            @SerializedName("send_user_id")
            public int sendUserId;
            @SerializedName("is_read_admin")
            public int isReadAdmin;

            /**
             * orderInfo stays null when order_info is absent or null, so it must be checked before
             * img or orderName is read.
             */
            @SerializedName("order_info")
            public OrderInfoBean orderInfo;

            public static class OrderInfoBean {

                @SerializedName("img")
                public String img;
                @SerializedName("order_name")
                public String orderName;

            }

        }
    }
}
