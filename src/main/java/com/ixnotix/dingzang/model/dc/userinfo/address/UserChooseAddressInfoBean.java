/*
 * Holds one level of region choices shown while adding or editing an address. data is an array of
 * regions, each with a parent id (pid), a level, an adcode, coordinates, and is_street and
 * has_child flags. The pid field links each region to the entry it sits under.
 */
package com.ixnotix.dingzang.model.dc.userinfo.address;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 添加或者编辑地址 用户选择地址
 */
public class UserChooseAddressInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("pid")
        public int pid;
        @SerializedName("longitude")
        public String longitude;
        @SerializedName("latitude")
        public String latitude;
        @SerializedName("level")
        public int level;
        @SerializedName("adcode")
        public int adcode;
        @SerializedName("is_street")
        public int isStreet;
        @SerializedName("has_child")
        public int hasChild;

    }
}
