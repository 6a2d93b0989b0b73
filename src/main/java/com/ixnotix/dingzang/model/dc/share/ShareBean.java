/*
 * Gson-mapped share data: an image path, a title, a description and two share URLs, all strings.
 */
package com.ixnotix.dingzang.model.dc.share;

import com.google.gson.annotations.SerializedName;

public class ShareBean {

    /**
     * The JSON key is path even though the field is shareImgpath; change the annotation only if
     * the key itself changes.
     */
    @SerializedName("path")
    public String shareImgpath;
    @SerializedName("sharePYQUrl")
    public String sharePYQUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("shareUrl")
    public String shareUrl;
}
