// Stand-in for vivo push (com.vivo.push), not served on Maven Central: the receiver the app
// extends. No vivo push service runs here; an intent sent to the receiver is read as that
// service's: extra "reg_id" is the registration id, any other intent a tapped notification whose
// string extras are its parameters.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("reg_id")) {
            onReceiveRegId(context, intent.getStringExtra("reg_id"));
            return;
        }
        UPSNotificationMessage message = new UPSNotificationMessage();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof String) message.getParams().put(key, extras.getString(key));
            }
        }
        onNotificationMessageClicked(context, message);
    }
}
