/*
 * Handles vivo push callbacks. A notification click stores the message's "ext" parameter in a
 * static field, then starts the app or brings its existing task to the front, depending on whether
 * the process is alive and whether it has a task. The registration ID is only logged.
 */
package com.ixnotix.dingzang.service.push.platformreceiver;

import android.content.Context;

import com.ixnotix.dingzang.application.DCApplication;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import app.log.Logger;
import app.text.GsonFactory;
import app.util.process.AppProcessHelper;

public class VIVOPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    public static final String TAG = VIVOPushMessageReceiverImpl.class.getSimpleName();

    /**
     * Static holder for the "ext" value of the last clicked notification. It starts as an empty
     * string and is overwritten on every click, so only the latest value is kept.
     */
    public static String clickExtra = "";

    /**
     * 通知栏消息被点击：保存 "ext" 参数，并启动应用或将其任务切到前台。
     */
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        Logger.log(TAG + "---onNotificationMessageClicked---upsNotificationMessage---" + GsonFactory.createGson().toJson(upsNotificationMessage));
        clickExtra = upsNotificationMessage.getParams().get("ext");
        // Liveness is checked using the application instance from DCApplication, together with the
        // package name taken from the receiver's context.
        boolean isAlive = AppProcessHelper.instance.isProcessAlive(DCApplication.Companion.getInstance(), context.getPackageName());
        if (isAlive) {
            Logger.log(TAG + "---the app process is alive," + context.getPackageName());
            boolean isTaskEmpty = AppProcessHelper.instance.isTaskEmpty(DCApplication.Companion.getInstance());
            // A live process with no task still needs a full start, because there is no task to
            // move to the front.
            if (isTaskEmpty) {
                Logger.log(TAG + "---the app process is alive, task is empty");
                AppProcessHelper.instance.startApp(DCApplication.Companion.getInstance());
            } else {
                Logger.log(TAG + "---the app process is alive, task is not empty");
                AppProcessHelper.instance.moveTaskToFront(DCApplication.Companion.getInstance());
            }
        } else {
            Logger.log(TAG + "the app process is dead");
            // When the process is dead, starting the app is the only path; clickExtra has already
            // been set above.
            AppProcessHelper.instance.startApp(DCApplication.Companion.getInstance());
        }
    }

    /**
     * The regId is only logged here and is not passed to PushManager.callback, unlike the Honor
     * and Xiaomi receivers.
     */
    @Override
    public void onReceiveRegId(Context context, String s) {
        Logger.log(TAG + "---onReceiveRegId---regId===" + s);
    }
}
