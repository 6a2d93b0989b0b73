package app.crash.push.core;

import app.crash.push.model.PushMessage;

/**
 * 离线推送回调接口
 */

public interface PushCallback {

    /**
     * 获取离线推送的Token
     */
    void onToken(String token);

    /**
     * 收到离线推送消息的回调
     */
    void onMessage(PushMessage message);

}
