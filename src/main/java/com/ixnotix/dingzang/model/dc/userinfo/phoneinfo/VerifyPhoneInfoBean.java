/*
 * Holds the result of checking whether a phone number can be used, with a single key string
 * returned under data.
 */
package com.ixnotix.dingzang.model.dc.userinfo.phoneinfo;

import com.google.gson.annotations.SerializedName;

/**
 * 验证手机是否可用的 信息
 */
public class VerifyPhoneInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        @SerializedName("key")
        public String key;


    }
}
