package app.crash.push.core;

import com.tencent.imsdk.common.IMLog;

/**
 *
 * 离线推送日志
 */
public class PushLog extends IMLog {

    public static String buildTag(String module) {
        return "TUIOfflinePush-" + module;
    }

    /**
     * 打印Debug日志
     *
     * @param tag 模块
     * @param msg 日志信息
     */
    public static void d(String tag, String msg) {
        IMLog.d(buildTag(tag), msg);
    }

    /**
     * 打印Error日志
     *
     * @param tag 模块
     * @param msg 日志信息
     */
    public static void e(String tag, String msg) {
        IMLog.e(buildTag(tag), msg);
    }

    /**
     * 打印Info日志
     *
     * @param tag 模块
     * @param msg 日志信息
     */
    public static void i(String tag, String msg) {
        IMLog.i(buildTag(tag), msg);
    }

    /**
     * 打印Warn日志
     *
     * @param tag 模块
     * @param msg 日志信息
     */
    public static void w(String tag, String msg) {
        IMLog.w(buildTag(tag), msg);
    }
}
