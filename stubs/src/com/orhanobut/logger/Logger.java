// Stand-in for Orhanobut Logger (com.orhanobut.logger), not served on Maven Central:
// keeps the added adapters and hands each line to all of them.
package com.orhanobut.logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger {
    private static final List<LogAdapter> adapters = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void addLogAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }

    public static void clearLogAdapters() {
        adapters.clear();
    }

    public static void log(int priority, String tag, String message) {
        for (LogAdapter adapter : adapters) adapter.log(priority, tag, message);
    }
}
