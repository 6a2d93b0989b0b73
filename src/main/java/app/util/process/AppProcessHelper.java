package app.util.process;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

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

    /** Whether a process of packageName is running. */
    public boolean isProcessAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether this app has no task (no activity open). */
    public boolean isTaskEmpty(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getAppTasks().isEmpty();
    }

    /** Brings this app's task to the front. */
    public void moveTaskToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.getAppTasks().get(0).moveToFront();
    }

    /** Opens the app at its launcher activity. */
    public void startApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
