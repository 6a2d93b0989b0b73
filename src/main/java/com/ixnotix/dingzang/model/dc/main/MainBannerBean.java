/*
 * Maps a banner list response: the data array becomes a List of DataBean, each with an image,
 * position, sort value and a jump type with its link; a missing or null data key leaves the list
 * null, not empty.
 */
package com.ixnotix.dingzang.model.dc.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainBannerBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<DataBean> data;


    public static class DataBean {

        @SerializedName("id")
        public int id;
        @SerializedName("position")
        public int position;
        @SerializedName("img")
        public String img;
        @SerializedName("jump_type")
        public int jumpType;
        @SerializedName("jump_link")
        public String jumpLink;
        @SerializedName("create_time")
        public int createTime;
        @SerializedName("sort")
        public int sort;
        @SerializedName("update_time")
        public int updateTime;
    }
}
