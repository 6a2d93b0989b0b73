/*
 * Maps a paged list of appraised items: DataBean gives count, page count and the list, and each
 * ListBean holds one item's name, dating, category, view count, appraisal time, images and an
 * ExpertsBean with the expert's nickname and avatar. Gson fills each field from the key in its
 * annotation.
 */
package com.ixnotix.dingzang.model.dc.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainTreasureInfoBean {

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
        public int page_count;
        @SerializedName("list")
        public List<ListBean> list;

        public static class ListBean {

            @SerializedName("experts_id")
            public int expertsId;
            @SerializedName("is_real")
            public int isReal;
            @SerializedName("experts")
            public ExpertsBean experts;
            @SerializedName("category_id")
            public int categoryId;
            @SerializedName("collection_dating_name")
            public String collectionDatingName;
            /**
             * The annotation must match the server's key exactly as written, apparaisal_result_id;
             * any other spelling here leaves the field at 0 because Gson skips unmatched keys.
             */
            @SerializedName("apparaisal_result_id")
            public int apparaisalResultId;
            @SerializedName("collection_dating")
            public int collectionDating;
            @SerializedName("collection_name")
            public String collectionName;
            @SerializedName("views_num")
            public int viewsNum;
            @SerializedName("appraisal_time")
            public int appraisalTime;
            @SerializedName("imgs")
            public List<String> imgs;

            public static class ExpertsBean {

                @SerializedName("nickname")
                public String nickname;
                @SerializedName("headimg")
                public String headimg;
            }
        }
    }
}
