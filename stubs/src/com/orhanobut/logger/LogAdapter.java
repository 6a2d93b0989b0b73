// Stand-in for Orhanobut Logger (com.orhanobut.logger), not served on Maven Central:
// a destination Logger hands each log line to.
package com.orhanobut.logger;

public interface LogAdapter {
    void log(int priority, String tag, String message);
}
