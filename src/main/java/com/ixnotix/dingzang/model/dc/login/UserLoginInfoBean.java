/*
 * Maps a login response: Gson fills the envelope's code and message and, under data, the access
 * token, authentication string, expiry and a ClientBean with client fields such as member id,
 * mobile and sign. Fields whose keys are absent keep Java defaults, 0 for ints and null for
 * strings and objects.
 */
package com.ixnotix.dingzang.model.dc.login;

import com.google.gson.annotations.SerializedName;

public class UserLoginInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {

        @SerializedName("expires_time")
        public int expiresTime;
        @SerializedName("client")
        public ClientBean client;
        @SerializedName("access_token")
        public String accessToken;
        @SerializedName("authentication")
        public String authentication;

        /**
         * timestamp is a String while siteId, memberId and status are ints, so a timestamp sent as
         * a JSON number is kept as its text.
         */
        public static class ClientBean {

            @SerializedName("nonce")
            public String nonce;
            @SerializedName("site_id")
            public int siteId;
            @SerializedName("member_id")
            public int memberId;
            @SerializedName("mobile")
            public String mobile;
            @SerializedName("appid")
            public String appid;
            @SerializedName("timestamp")
            public String timestamp;
            @SerializedName("mock")
            public String mock;
            @SerializedName("password")
            public String password;
            @SerializedName("sign")
            public String sign;
            @SerializedName("status")
            public int status;
        }
    }
}
