// Stand-in for Honor push (com.hihonor.push.sdk), not served on Maven Central: the service the app
// extends. No Honor push service runs here, so no token ever arrives.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class HonorMessageService extends Service {
    public void onNewToken(String pushToken) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
