/*
 * Gson maps the reply to a collection upload, whose data carries only a collection_id, held as a
 * String.
 */
package com.ixnotix.dingzang.model.dc.collection;

import com.google.gson.annotations.SerializedName;

public class CollectionUploadSucBean {


    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {
        @SerializedName("collection_id")
        public String collectionId;
    }
}
