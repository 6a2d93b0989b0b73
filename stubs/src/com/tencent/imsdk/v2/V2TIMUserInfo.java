// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), native and not runnable on a JVM:
// a message's sender. There are no profiles here: the nickname and avatar are empty.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    private final String userID;
    private final String nickName = "";
    private final String faceUrl = "";

    V2TIMUserInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
