// Stand-in for vivo push (com.vivo.push), not served on Maven Central: the receiver the app
// extends. No vivo push service runs here to send it anything.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
