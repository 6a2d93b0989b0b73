/*
 * Gson maps the JSON reply listing collection dating options: data holds collection_dating, an
 * array of id and name pairs, with id kept as a String.
 */
package com.ixnotix.dingzang.model.dc.collection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionDatingBean {


    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {
        /**
         * Null, not empty, when the key is absent.
         */
        @SerializedName("collection_dating")
        public List<CollectionDatinDetailgBean> collectionDating;

        public static class CollectionDatinDetailgBean {
            @SerializedName("id")
            public String id;
            @SerializedName("name")
            public String name;
        }
    }
}
