// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), native and not runnable on a JVM:
// told of every message received by the signed-in user.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
