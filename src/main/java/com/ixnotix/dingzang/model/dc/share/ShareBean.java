package com.ixnotix.dingzang.model.dc.share;

import f.m.c.s.c_2;

public class ShareBean {

    /**
     * The field name shareImgpath differs from the annotation value "path". Renaming one does not
     * rename the other.
     */
    @c_2("path")
    public String shareImgpath;
    @c_2("sharePYQUrl")
    public String sharePYQUrl;
    @c_2("title")
    public String title;
    @c_2("desc")
    public String desc;
    @c_2("shareUrl")
    public String shareUrl;
}
