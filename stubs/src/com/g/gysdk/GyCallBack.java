// Stand-in for the GY one-tap carrier sign-in SDK (com.g.gysdk), native and not served on Maven Central.
package com.g.gysdk;

public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
