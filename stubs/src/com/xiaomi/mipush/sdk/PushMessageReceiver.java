// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk), not served on Maven Central: the receiver the
// app extends. No Xiaomi push service runs here; an intent sent to the receiver is read as that
// service's: extra "command" (with "arguments", "result_code") is a command's outcome, reported to
// onReceiveRegisterResult for "register" and to onCommandResult; action MESSAGE_ARRIVED is a shown
// notification; extra "clicked" a tapped one; any other message passes through ("content").
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("command")) {
            MiPushCommandMessage result = new MiPushCommandMessage(intent.getStringExtra("command"),
                    intent.getStringArrayListExtra("arguments"), intent.getLongExtra("result_code", 0));
            if ("register".equals(result.getCommand())) onReceiveRegisterResult(context, result);
            onCommandResult(context, result);
            return;
        }
        MiPushMessage message = new MiPushMessage(intent.getStringExtra("content"));
        if ("com.xiaomi.mipush.MESSAGE_ARRIVED".equals(intent.getAction())) onNotificationMessageArrived(context, message);
        else if (intent.getBooleanExtra("clicked", false)) onNotificationMessageClicked(context, message);
        else onReceivePassThroughMessage(context, message);
    }
}
