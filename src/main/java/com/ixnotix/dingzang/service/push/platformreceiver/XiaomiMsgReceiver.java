/*
 * Handles Xiaomi push callbacks. Arrivals and pass-through messages are only logged as JSON, and a
 * notification click brings the app up. The registration result becomes either a token or an error
 * message for the shared PushManager.callback. The token reported on success comes from the regId
 * field, which only a successful "register" result on the same instance sets.
 */
package com.ixnotix.dingzang.service.push.platformreceiver;

import android.content.Context;

import com.ixnotix.dingzang.application.DCApplication;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import app.crash.push.model.PushMessage;
import app.crash.push.config.PushManager;
import app.log.Logger;
import app.text.GsonFactory;
import app.util.process.AppProcessHelper;

import java.util.List;

public class XiaomiMsgReceiver extends PushMessageReceiver {
    public static final String TAG = XiaomiMsgReceiver.class.getSimpleName();
    /**
     * Per-instance registration ID. It stays null until a "register" command with result code 0
     * arrives on this receiver instance.
     */
    public String regId ;
    /**
     * Pass-through messages are only logged and are not forwarded anywhere.
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        Logger.log("onReceivePassThroughMessage---MiPushMessage---" + GsonFactory.createGson().toJson(miPushMessage));
    }



    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Logger.log("onNotificationMessageClicked------MiPushMessage---" + GsonFactory.createGson().toJson(miPushMessage));
        Logger.log("XiaomiMsgReceiver---onNotificationMessageClicked");
        // Makes the same launch decision as the vivo receiver: a dead process or an empty task
        // starts the app, and otherwise the existing task moves to the front. Unlike vivo, nothing
        // from the message is saved.
        boolean isAlive = AppProcessHelper.instance.isProcessAlive(DCApplication.Companion.getInstance(), context.getPackageName());
        if (isAlive) {
            Logger.log(TAG + "---the app process is alive," + context.getPackageName());
            boolean isTaskEmpty = AppProcessHelper.instance.isTaskEmpty(DCApplication.Companion.getInstance());
            if (isTaskEmpty) {
                Logger.log(TAG + "---the app process is alive, task is empty");
                AppProcessHelper.instance.startApp(DCApplication.Companion.getInstance());
            } else {
                Logger.log(TAG + "---the app process is alive, task is not empty");
                AppProcessHelper.instance.moveTaskToFront(DCApplication.Companion.getInstance());
            }
        } else {
            Logger.log(TAG + "the app process is dead");
            AppProcessHelper.instance.startApp(DCApplication.Companion.getInstance());
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
        Logger.log("onCommandResult");
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Logger.log("onNotificationMessageArrived ---MiPushMessage---" + GsonFactory.createGson().toJson(miPushMessage));
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        Logger.log("onReceiveRegisterResult---miPushCommandMessage---" + GsonFactory.createGson().toJson(miPushCommandMessage));
        // 获取注册请求的响应结果
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // Takes the first command argument, or null when the argument list is null or empty; for a
        // successful register command this is the value kept as regId.
        String cmdArg = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // A result code of 0 means success, and only then is regId replaced. A failed register
            // keeps any earlier value.
            if (miPushCommandMessage.getResultCode() == 0L) {
                regId = cmdArg;
                // 如果注册成功，这里收cmdArg的值。
            }
        }

        // When no callback is set, nothing is reported, though regId has still been updated above.
        if (PushManager.callback != null) {
            // A non-zero code is reported through onMessage instead of onToken. For example, code
            // 5 produces a message with id 5 and content "xiaomi error code: 5".
            if (miPushCommandMessage.getResultCode() != 0L) {
                PushMessage pushMessage = new PushMessage();
                pushMessage.setMessageId(miPushCommandMessage.getResultCode());
                pushMessage.setContent("xiaomi error code: " + miPushCommandMessage.getResultCode());
                PushManager.callback.onMessage(pushMessage);
            } else {
                // On success, regId is passed as the token. It is still null if the command was
                // not "register" and no earlier register succeeded on this instance.
                PushManager.callback.onToken(regId);
            }
        }
    }
}
