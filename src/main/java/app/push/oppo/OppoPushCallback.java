/*
 * Receives results from the push SDK through ICallBackResultService. Most callbacks only log.
 * onRegister forwards to PushManager.callback: on success it passes the register ID as a token,
 * otherwise a PushMessage carrying the error code. createChannel separately sets up a notification
 * channel on API 26 and above.
 */
package app.push.oppo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;

import app.crash.push.core.PushCallback;
import app.crash.push.config.PushManager;
import app.crash.push.model.PushMessage;
import app.log.Logger;

public class OppoPushCallback implements ICallBackResultService {

    public static final String TAG = "a";

    public void createChannel(Context context) {
        // Notification channels exist only from API 26, so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= 26)
        {
            NotificationChannel notificationChannel = new
                    NotificationChannel("tuikit","oppotest", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("this is opptest");
            NotificationManager manager =
                    context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void onError(int i,String s) {
        Logger.log(TAG+"---onError---i---"+i+"---s---"+s);
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
        Logger.log(TAG+"---onGetNotificationStatus---responseCode---"+responseCode+"---status---"+status);
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
        Logger.log(TAG+"---onGetPushStatus---responseCode---"+responseCode+"---status---"+status);
    }

    @Override
    public void onRegister(int responseCode, String registerID)
    {
        Logger.log(TAG+"---onRegister---responseCode---"+responseCode+"---registerID---"+registerID);
        PushCallback callback = PushManager.callback;
        // Nothing is delivered when no callback is registered. A responseCode of 0 counts as
        // success. Any other code, for example 5, becomes a PushMessage with id 5 and that code in
        // its content.
        if ( callback != null) {
            if (responseCode != 0)
            {
                PushMessage message = new PushMessage();
                message.setMessageId(responseCode);
                message.setContent("oppo error code: "+responseCode);
                PushManager.callback.onMessage(message);
            }
            else callback.onToken(registerID);
        }

    }

    @Override
    public void onSetPushTime(int responseCode, String pushTime)
    {
        Logger.log(TAG+"---onSetPushTime---responseCode---"+responseCode);
    }

    @Override
    public void onUnRegister(int responseCode) {
        Logger.log(TAG+"---onUnRegister---"+responseCode);
    }


}
