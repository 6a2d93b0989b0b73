package com.ixnotix.dingzang.model.dc.alioss;

import f.m.c.s.c_2;

/**
 * Response wrapper whose data holds bucket, region, domain and temporary credential fields, beside
 * code and message.
 */
public class GetOssStsTokenBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        @c_2("bucket")
        public String bucket;
        /**
         * Annotation keys mix case here. Expiration, SecurityToken, AccessKeyId and
         * AccessKeySecret are capitalised, while the rest are lower-case.
         */
        @c_2("Expiration")
        public String expiration;
        @c_2("region")
        public String region;
        @c_2("SecurityToken")
        public String securityToken;
        @c_2("status")
        public int status;
        @c_2("AccessKeyId")
        public String accessKeyId;
        @c_2("domain")
        public String domain;
        @c_2("AccessKeySecret")
        public String accessKeySecret;
    }
}
