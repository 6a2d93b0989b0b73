package com.ixnotix.dingzang.model.dc.main;

/**
 * One page of a banner: the image url, and for home banners the jump type and link a tap follows
 * (both empty for picture galleries). type is "Banner" for these pages.
 */
public class CustomData {
    private final String url;
    private final String jumpType;
    private final String jumpLink;
    private final String type;
    private final boolean isImage;

    public CustomData(String url, String jumpType, String jumpLink, String type, boolean isImage) {
        this.url = url;
        this.jumpType = jumpType;
        this.jumpLink = jumpLink;
        this.type = type;
        this.isImage = isImage;
    }

    public String getUrl() {
        return url;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getType() {
        return type;
    }

    public boolean isImage() {
        return isImage;
    }
}
