/*
 * Receives Honor push device tokens and hands each non-empty one to the shared
 * PushManager.callback, if one is set; a null or empty token is logged and then dropped.
 */
package com.ixnotix.dingzang.service.push.platformreceiver;

import android.text.TextUtils;

import com.hihonor.push.sdk.HonorMessageService;

import app.crash.push.config.PushManager;
import app.crash.push.core.PushCallback;
import app.crash.push.core.PushLog;

/**
 * 荣耀通知推送接收
 */
public class MyHonorMessageService extends HonorMessageService {

    public static final String TAG = MyHonorMessageService.class.getSimpleName();

    /**
     * 拿到了device token
     */
    @Override
    public void onNewToken(String pushToken) {
        PushLog.i(TAG, "onNewToken" + " token=" + pushToken);
        if (TextUtils.isEmpty(pushToken)) {
            return;
        }
        // The static callback is read once into a local, so the null check and the call use the
        // same reference.
        PushCallback pushCallback = PushManager.callback;
        if (pushCallback != null){
            pushCallback.onToken(pushToken);
        }
    }
}
