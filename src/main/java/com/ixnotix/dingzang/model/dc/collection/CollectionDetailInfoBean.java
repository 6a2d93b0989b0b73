/*
 * Gson fills this from the JSON reply for one collection's detail: data holds its name,
 * description, dating, spec, appearance, images, price and ratio, its appraisal and auction links,
 * status codes with a status_name, and a nested category object.
 */
package com.ixnotix.dingzang.model.dc.collection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionDetailInfoBean {


    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {
        @SerializedName("appearance")
        public String appearance;
        @SerializedName("appraisal_result_id")
        public int appraisalResultId;
        @SerializedName("appraisal_status")
        public int appraisalStatus;
        /**
         * auction_id and member_id are Strings while collection_id is an int here, though other
         * beans hold collection_id as a String.
         */
        @SerializedName("auction_id")
        public String auctionId;
        /**
         * category is null when the reply omits that key, so read its fields after a check.
         */
        @SerializedName("category")
        public CategoryBean category;
        @SerializedName("category_id")
        public int categoryId;
        @SerializedName("collection_dating")
        public String collectionDating;
        @SerializedName("collection_dating_name")
        public String collectionDatingName;
        @SerializedName("collection_desc")
        public String collectionDesc;
        @SerializedName("collection_id")
        public int collectionId;
        @SerializedName("collection_name")
        public String collectionName;
        @SerializedName("collection_status")
        public int collectionStatus;
        @SerializedName("create_time")
        public int createTime;
        @SerializedName("imgs")
        public List<String> imgs;
        @SerializedName("is_real")
        public int isReal;
        @SerializedName("member_id")
        public String memberId;
        /**
         * price is a String and ratio a primitive double; a missing ratio reads as 0.
         */
        @SerializedName("price")
        public String price;
        @SerializedName("ratio")
        public double ratio;
        @SerializedName("spec")
        public String spec;
        @SerializedName("status_name")
        public String statusName;
        @SerializedName("thumbnail")
        public List<String> thumbnail;

        public static class CategoryBean {
            @SerializedName("category_id")
            public int categoryId;
            @SerializedName("category_name")
            public String categoryName;
        }
    }
}
