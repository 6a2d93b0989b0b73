/*
 * Maps a generic code/message reply whose data must be a JSON array; an object there fails the
 * parse. The elements come back as Gson's untyped maps, strings and numbers.
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveBaseResponseBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<?> data;

}
