/*
 * Maps a message overview whose data holds the latest message of each category, system, order,
 * appraisal, fans and evaluation, each in its own nested class. The first four classes declare the
 * same fields, including an unread count, read state, sender, relation id and creation time, so
 * each category's entry reads like the others. A category key that is absent or null leaves its
 * field null, so it needs a null check before unreadNum is read.
 */
package com.ixnotix.dingzang.model.dc.msg;

import com.google.gson.annotations.SerializedName;

public class MsgListInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {

        /**
         * Each of these five fields is read on its own, so a response may carry some categories
         * and omit others without failing the parse.
         */
        @SerializedName("last_system_msg")
        public LastSystemMsgBean lastSystemMsg;
        @SerializedName("last_order_msg")
        public LastOrderMsgBean lastOrderMsg;
        @SerializedName("last_appraisal_msg")
        public LastAppraisalMsgBean lastAppraisalMsg;
        @SerializedName("last_fans_msg")
        public LastFansMsgBean lastFansMsg;
        @SerializedName("last_evaluate_msg")
        public LastEvaluateMsgBean lastEvaluateMsg;

        public static class LastSystemMsgBean {

            @SerializedName("status")
            public int status;
            @SerializedName("content")
            public String content;
            @SerializedName("title")
            public String title;
            /**
             * No total is held here, so an overall unread figure is the sum over the categories,
             * for example 2 system plus 3 order messages gives 5.
             */
            @SerializedName("unread_num")
            public int unreadNum;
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
        }

        /**
         * These fields repeat the system message fields one for one, so a change to the message
         * format has to be made in all four populated classes to keep them alike.
         */
        public static class LastOrderMsgBean {

            @SerializedName("status")
            public int status;
            @SerializedName("content")
            public String content;
            @SerializedName("title")
            public String title;
            @SerializedName("unread_num")
            public int unreadNum;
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
        }

        /**
         * The appraisal category uses the same fields again; each class is its own type, so code
         * handling them cannot share one parameter type without converting.
         */
        public static class LastAppraisalMsgBean {

            @SerializedName("status")
            public int status;
            @SerializedName("content")
            public String content;
            @SerializedName("title")
            public String title;
            @SerializedName("unread_num")
            public int unreadNum;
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
        }

        /**
         * The fans category uses the same fields; as with the others, times and ids are ints, so a
         * JSON number outside the int range fails the whole parse.
         */
        public static class LastFansMsgBean {

            @SerializedName("status")
            public int status;
            @SerializedName("content")
            public String content;
            @SerializedName("title")
            public String title;
            @SerializedName("unread_num")
            public int unreadNum;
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
        }

        /**
         * This class declares no fields, so Gson creates an empty object when last_evaluate_msg is
         * present and drops every key inside it.
         */
        public static class LastEvaluateMsgBean {
        }
    }
}
