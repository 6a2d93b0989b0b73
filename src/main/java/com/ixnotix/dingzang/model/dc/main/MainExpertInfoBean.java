package com.ixnotix.dingzang.model.dc.main;

import f.m.c.s.c_2;

import java.util.List;

public class MainExpertInfoBean {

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
        public int page_count;
        @c_2("list")
        public List<ListBean> list;

        public static class ListBean {

            @c_2("experts_id")
            public int expertsId;
            @c_2("status")
            public int status;
            @c_2("headimg")
            public String headimg;
            @c_2("nickname")
            public String nickname;
            /**
             * avg_use_time and appraisal_total_time are 32-bit ints, so values above 2147483647 do
             * not fit.
             */
            @c_2("avg_use_time")
            public int avgUseTime;
            @c_2("experts_desc")
            public String expertsDesc;
            /**
             * A single String, not a list. Any splitting is left to whoever reads it.
             */
            @c_2("experts_tags")
            public String expertsTags;
            @c_2("appraisal_type")
            public int appraisalType;
            @c_2("appraisal_num")
            public int appraisalNum;
            @c_2("week_appraisal_num")
            public int weekAppraisalNum;
            @c_2("fans_num")
            public int fansNum;
            @c_2("appraisal_total_time")
            public int appraisalTotalTime;
            @c_2("member_id")
            public int memberId;
            /**
             * The fee is a String, unlike the int counts around it, so parse it before arithmetic.
             */
            @c_2("image_appraisal_fee")
            public String imageAppraisalFee;
        }
    }
}
