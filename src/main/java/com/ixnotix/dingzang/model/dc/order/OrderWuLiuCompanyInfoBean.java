/*
 * Gson maps a response whose data is an array of companies, each with an int id, a name and a
 * logo. An object under data makes parsing fail.
 */
package com.ixnotix.dingzang.model.dc.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderWuLiuCompanyInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {

        @SerializedName("id")
        public int id;
        @SerializedName("company_name")
        public String companyName;
        @SerializedName("logo")
        public String logo;
    }
}
