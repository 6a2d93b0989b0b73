// Stand-in for Honor push (com.hihonor.push.sdk), not served on Maven Central: the service the app
// extends. No Honor push service runs here; a start intent carrying extra "push_token" is read as
// that service handing over a new token.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class HonorMessageService extends Service {
    public void onNewToken(String pushToken) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("push_token")) onNewToken(intent.getStringExtra("push_token"));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
