// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), native and not runnable on a JVM:
// a custom message's content: bytes the app defines.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
