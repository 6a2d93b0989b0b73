package com.ixnotix.dingzang.model.dc.main;

/**
 * One banner page: the image url, and where a tap leads (jumpType with its jumpLink).
 */
public class CustomData {

    private String url;
    private String jumpType;
    private String jumpLink;
    private String type;
    private boolean enabled;

    public CustomData(String url, String jumpType, String jumpLink, String type, boolean enabled) {
        this.url = url;
        this.jumpType = jumpType;
        this.jumpLink = jumpLink;
        this.type = type;
        this.enabled = enabled;
    }

    public String getUrl() {
        return url;
    }

    public String getJumpType() {
        return jumpType;
    }
}
