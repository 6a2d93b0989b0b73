// Stand-in for Orhanobut Logger (com.orhanobut.logger), not served on Maven Central:
// writes the message to logcat under the builder's tag (plus the line's own tag), preceded by
// the thread name and the calling methods when asked for. No box drawing.
package com.orhanobut.logger;

import android.util.Log;

public class PrettyFormatStrategy implements FormatStrategy {
    private final boolean showThreadInfo;
    private final int methodCount;
    private final String tag;

    private PrettyFormatStrategy(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        // A line tag equal to the builder's tag still gives tag-tag here, whereas Logger's own
        // strategy then uses the builder's tag alone.
        String fullTag = onceOnlyTag == null || onceOnlyTag.isEmpty() ? tag : tag + "-" + onceOnlyTag;
        if (showThreadInfo) Log.println(priority, fullTag, "Thread: " + Thread.currentThread().getName());
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int first = 0;
        while (first < trace.length && !trace[first].getClassName().startsWith("com.orhanobut.logger")) first++;
        while (first < trace.length && trace[first].getClassName().startsWith("com.orhanobut.logger")) first++;
        for (int i = first; i < trace.length && i < first + methodCount; i++) {
            Log.println(priority, fullTag, trace[i].toString());
        }
        // Messages are only split at newlines here, whereas Logger itself also cuts them into
        // chunks of 4000 bytes.
        for (String line : String.valueOf(message).split("\n")) Log.println(priority, fullTag, line);
    }

    public static class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private String tag = "PRETTY_LOGGER";

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
