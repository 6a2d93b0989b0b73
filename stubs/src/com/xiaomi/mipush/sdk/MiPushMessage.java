// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk), not served on Maven Central: a pushed message
// (the app only logs it as JSON).
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final String content;

    MiPushMessage(String content) {
        this.content = content;
    }
}
