package app.crash.push.core;

import android.content.Context;

/**
 * 离线推送服务
 */

public interface PushRegistrar {

    /**
     * 通用初始化接口
     *
     * @param appContext 应用程序
     */
    void init(Context appContext);

    /**
     * 设置离线推送回调
     *
     * @param callback 回调
     */
    void registerCallback(PushCallback callback);
}
