package com.ixnotix.dingzang.model.dc.msg;

import f.m.c.s.c_2;

public class MsgListInfoBean {

    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    /**
     * Each last_* entry is a separate object that stays null when unset. Check each one on its own
     * before reading its fields.
     */
    public static class DataBean {

        @c_2("last_system_msg")
        public LastSystemMsgBean lastSystemMsg;
        @c_2("last_order_msg")
        public LastOrderMsgBean lastOrderMsg;
        @c_2("last_appraisal_msg")
        public LastAppraisalMsgBean lastAppraisalMsg;
        @c_2("last_fans_msg")
        public LastFansMsgBean lastFansMsg;
        @c_2("last_evaluate_msg")
        public LastEvaluateMsgBean lastEvaluateMsg;

        /**
         * The four Last*MsgBean classes declare the same fields but are distinct types. One cannot
         * stand in for another, and a field added to one is missing from the rest.
         */
        public static class LastSystemMsgBean {

            @c_2("status")
            public int status;
            @c_2("content")
            public String content;
            @c_2("title")
            public String title;
            /**
             * A primitive int, so a missing count reads 0 and cannot be told apart from zero
             * unread.
             */
            @c_2("unread_num")
            public int unreadNum;
            @c_2("site_id")
            public int siteId;
            @c_2("keywords")
            public String keywords;
            @c_2("user_id")
            public int userId;
            @c_2("type")
            public int type;
            /**
             * A 32-bit int, so values above 2147483647 do not fit.
             */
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
            /**
             * status, type and is_read_admin are plain ints, and all of them read 0 when unset.
             */
            @c_2("is_read_admin")
            public int isReadAdmin;
        }

        public static class LastOrderMsgBean {

            @c_2("status")
            public int status;
            @c_2("content")
            public String content;
            @c_2("title")
            public String title;
            @c_2("unread_num")
            public int unreadNum;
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
        }

        public static class LastAppraisalMsgBean {

            @c_2("status")
            public int status;
            @c_2("content")
            public String content;
            @c_2("title")
            public String title;
            @c_2("unread_num")
            public int unreadNum;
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
        }

        public static class LastFansMsgBean {

            @c_2("status")
            public int status;
            @c_2("content")
            public String content;
            @c_2("title")
            public String title;
            @c_2("unread_num")
            public int unreadNum;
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
        }

        /**
         * Declares no fields, so the only check code can make on lastEvaluateMsg is whether it is
         * null.
         */
        public static class LastEvaluateMsgBean {
        }
    }
}
