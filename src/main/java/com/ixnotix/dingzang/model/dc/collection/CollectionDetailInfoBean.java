package com.ixnotix.dingzang.model.dc.collection;

import f.m.c.s.c_2;

import java.util.List;

/**
 * Full details for one collection. collection_id is an int here but a String in the list and
 * upload beans.
 */
public class CollectionDetailInfoBean {


    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    public static class DataBean {
        @c_2("appearance")
        public String appearance;
        @c_2("appraisal_result_id")
        public int appraisalResultId;
        @c_2("appraisal_status")
        public int appraisalStatus;
        @c_2("auction_id")
        public String auctionId;
        /**
         * Both the category object and category_id carry a category id, and nothing here keeps
         * them equal.
         */
        @c_2("category")
        public CategoryBean category;
        @c_2("category_id")
        public int categoryId;
        /**
         * collection_dating and collection_dating_name are both String and are set separately.
         */
        @c_2("collection_dating")
        public String collectionDating;
        @c_2("collection_dating_name")
        public String collectionDatingName;
        @c_2("collection_desc")
        public String collectionDesc;
        @c_2("collection_id")
        public int collectionId;
        @c_2("collection_name")
        public String collectionName;
        @c_2("collection_status")
        public int collectionStatus;
        @c_2("create_time")
        public int createTime;
        @c_2("imgs")
        public List<String> imgs;
        @c_2("is_real")
        public int isReal;
        @c_2("member_id")
        public String memberId;
        /**
         * price is a String, and ratio below is a primitive double, which reads 0.0 when unset.
         */
        @c_2("price")
        public String price;
        @c_2("ratio")
        public double ratio;
        @c_2("spec")
        public String spec;
        @c_2("status_name")
        public String statusName;
        @c_2("thumbnail")
        public List<String> thumbnail;

        public static class CategoryBean {
            @c_2("category_id")
            public int categoryId;
            @c_2("category_name")
            public String categoryName;
        }
    }
}
