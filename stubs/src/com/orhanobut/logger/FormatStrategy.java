// Stand-in for Orhanobut Logger (com.orhanobut.logger), not served on Maven Central:
// how an adapter lays out and writes a log line.
package com.orhanobut.logger;

public interface FormatStrategy {
    void log(int priority, String tag, String message);
}
