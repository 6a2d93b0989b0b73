/*
 * Gson builds this from a reply that carries a numeric code, a message and a data object of
 * storage credentials. A key that is missing from the reply leaves its field at its default, so
 * data is null when the reply has no data object.
 */
package com.ixnotix.dingzang.model.dc.alioss;

import com.google.gson.annotations.SerializedName;

public class GetOssStsTokenBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("bucket")
        public String bucket;
        /**
         * Gson matches key names exactly, including case, so the capitalized keys here must keep
         * their spelling even though the Java field names start in lower case.
         */
        @SerializedName("Expiration")
        public String expiration;
        @SerializedName("region")
        public String region;
        @SerializedName("SecurityToken")
        public String securityToken;
        @SerializedName("status")
        public int status;
        @SerializedName("AccessKeyId")
        public String accessKeyId;
        @SerializedName("domain")
        public String domain;
        @SerializedName("AccessKeySecret")
        public String accessKeySecret;
    }
}
