/*
 * Maps a paged list of experts: DataBean gives the total count, page count and current page, and
 * each ListBean one expert's profile, tags, appraisal counts and times, follower count and image
 * appraisal fee. Gson sets each field from the key its annotation names, leaving 0 or null for
 * keys the response omits.
 */
package com.ixnotix.dingzang.model.dc.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainExpertInfoBean {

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
            @SerializedName("status")
            public int status;
            @SerializedName("headimg")
            public String headimg;
            @SerializedName("nickname")
            public String nickname;
            @SerializedName("avg_use_time")
            public int avgUseTime;
            @SerializedName("experts_desc")
            public String expertsDesc;
            /**
             * The tags arrive as one String, not a list, so no splitting into separate tags
             * happens in this bean.
             */
            @SerializedName("experts_tags")
            public String expertsTags;
            @SerializedName("appraisal_type")
            public int appraisalType;
            @SerializedName("appraisal_num")
            public int appraisalNum;
            @SerializedName("week_appraisal_num")
            public int weekAppraisalNum;
            @SerializedName("fans_num")
            public int fansNum;
            @SerializedName("appraisal_total_time")
            public int appraisalTotalTime;
            @SerializedName("member_id")
            public int memberId;
            /**
             * The fee is a String while the counters are ints, so a numeric fee is kept as the
             * text Gson reads.
             */
            @SerializedName("image_appraisal_fee")
            public String imageAppraisalFee;
        }
    }
}
