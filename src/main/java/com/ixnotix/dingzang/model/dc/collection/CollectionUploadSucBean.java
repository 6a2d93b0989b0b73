package com.ixnotix.dingzang.model.dc.collection;

import f.m.c.s.c_2;

/**
 * Upload result. data carries only collection_id, as a String.
 */
public class CollectionUploadSucBean {


    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    public static class DataBean {
        @c_2("collection_id")
        public String collectionId;
    }
}
