// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), native and not runnable on a JVM:
// the in-memory IM of this process (see IMCloud).
package com.tencent.imsdk.v2;

public interface V2TIMDownloadCallback {
    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
