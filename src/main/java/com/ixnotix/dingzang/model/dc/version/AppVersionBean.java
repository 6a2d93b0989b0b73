/*
 * Holds the app version check result: a version string, remark text, a path and an is_force flag.
 */
package com.ixnotix.dingzang.model.dc.version;

import com.google.gson.annotations.SerializedName;

/**
 * 版本信息
 */
public class AppVersionBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        @SerializedName("version")
        public String version;
        @SerializedName("remark")
        public String remark;
        @SerializedName("path")
        public String path;
        /**
         * This field keeps the JSON key as its Java name, unlike the camel-case fields elsewhere,
         * and it is read as an int flag.
         */
        @SerializedName("is_force")
        public int is_force;


    }
}
