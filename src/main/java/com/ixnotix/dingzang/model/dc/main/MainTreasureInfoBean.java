package com.ixnotix.dingzang.model.dc.main;

import f.m.c.s.c_2;

import java.util.List;

public class MainTreasureInfoBean {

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
            @c_2("is_real")
            public int isReal;
            /**
             * Nested object that stays null when unset. Check it before reading nickname or
             * headimg.
             */
            @c_2("experts")
            public ExpertsBean experts;
            @c_2("category_id")
            public int categoryId;
            @c_2("collection_dating_name")
            public String collectionDatingName;
            @c_2("apparaisal_result_id")
            public int apparaisalResultId;
            @c_2("collection_dating")
            public int collectionDating;
            @c_2("collection_name")
            public String collectionName;
            @c_2("views_num")
            public int viewsNum;
            /**
             * A 32-bit int, so values above 2147483647 do not fit.
             */
            @c_2("appraisal_time")
            public int appraisalTime;
            /**
             * May be null or empty, so check it before indexing.
             */
            @c_2("imgs")
            public List<String> imgs;

            public static class ExpertsBean {

                @c_2("nickname")
                public String nickname;
                @c_2("headimg")
                public String headimg;
            }
        }
    }
}
