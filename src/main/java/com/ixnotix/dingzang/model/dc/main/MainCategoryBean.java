/*
 * Maps a category list response, where the data array becomes DataBean entries of name, icon and
 * id; a missing array leaves data null.
 */
package com.ixnotix.dingzang.model.dc.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainCategoryBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<DataBean> data;


    public static class DataBean {

        @SerializedName("category_name")
        public String categoryName;
        @SerializedName("icon")
        public String icon;
        @SerializedName("id")
        public int id;
    }
}
