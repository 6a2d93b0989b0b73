/*
 * Parses saved search records. data is a JSON array, and each entry holds a type, the member id,
 * and a label id and name.
 */
package com.ixnotix.dingzang.model.dc.userinfo.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索记录返回的实体类
 */
public class SearchRecordBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    /**
     * An empty array yields an empty list, and a missing key leaves data null.
     */
    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {
        @SerializedName("type")
        public int type;
        @SerializedName("member_id")
        public int memberId;
        @SerializedName("label_id")
        public int labelId;
        @SerializedName("label_name")
        public String labelName;


    }
}
