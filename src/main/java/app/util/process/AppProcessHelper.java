package app.util.process;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.AppUtils;

/**
 * Questions about this app's process and tasks.
 */
public class AppProcessHelper {

    public static final AppProcessHelper instance = new AppProcessHelper();

    public static boolean isAppForeground() {
        return AppUtils.isAppForeground();
    }

    /** Whether a notification may be posted for this app (packageName): its notifications are not turned off. */
    public static boolean shouldNotify(Context context, String packageName) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
