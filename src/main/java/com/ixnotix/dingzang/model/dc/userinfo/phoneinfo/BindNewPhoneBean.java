/*
 * Response to binding a new phone number. data returns a fresh access token, its expiry, an
 * authentication string and a client object holding the member id.
 */
package com.ixnotix.dingzang.model.dc.userinfo.phoneinfo;

import com.google.gson.annotations.SerializedName;

/**
 *  绑定新手机号
 */
public class BindNewPhoneBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        @SerializedName("access_token")
        public String accessToken;
        /**
         * expires_time is read as int, so a value outside int range makes Gson throw.
         */
        @SerializedName("expires_time")
        public int expiresTime;
        @SerializedName("authentication")
        public String authentication;
        @SerializedName("client")
        public ClientBean client;

        public static class ClientBean {
            @SerializedName("member_id")
            public int memberId;


        }
    }
}
