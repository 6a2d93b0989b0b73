package com.ixnotix.dingzang.model.dc.collection;

import f.m.c.s.c_2;

import java.util.List;

/**
 * Wraps the collection_dating options. Each entry holds an id and a name, both String.
 */
public class CollectionDatingBean {


    @c_2("code")
    public int code;
    @c_2("data")
    public DataBean data;
    @c_2("message")
    public String message;

    public static class DataBean {
        @c_2("collection_dating")
        public List<CollectionDatinDetailgBean> collectionDating;

        public static class CollectionDatinDetailgBean {
            @c_2("id")
            public String id;
            @c_2("name")
            public String name;
        }
    }
}
