// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), native and not runnable on a JVM:
// what a vendor push would show to an offline receiver. No push service runs here, so it is only kept.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String title, desc, androidHuaWeiCategory, androidOPPOChannelID;
    private byte[] ext;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public String getAndroidHuaWeiCategory() {
        return androidHuaWeiCategory;
    }

    public void setAndroidHuaWeiCategory(String category) {
        androidHuaWeiCategory = category;
    }

    public String getAndroidOPPOChannelID() {
        return androidOPPOChannelID;
    }

    public void setAndroidOPPOChannelID(String channelID) {
        androidOPPOChannelID = channelID;
    }
}
