/*
 * Reports whether the app may draw overlay windows, picking a check by SDK level: below 19 the
 * answer is true, 19 to 22 asks AppOpsManager about app-op code 24, and 23 or later calls
 * Settings.canDrawOverlays. Both checks use reflection and treat any failure as false.
 */
package app.image;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

/**
 * 判断权限工具类
 */
public class PermissionUtil {

        public static boolean hasOverlayPermission(Context context){
            // Starts false, but the three branches together cover every SDK level, so one of them
            // always assigns the result.
            Boolean isOk = false;
            int version = Build.VERSION.SDK_INT;
            if (version < 19) {
                isOk = true;
            } else if (version >= 19 && version < 23) {
                isOk = checkAppOp(context, 24);
            } else if (version >= 23) {
                isOk = canDrawOverlays(context);
            }

            return isOk;
        }

        // 可能会崩溃
        public static boolean canDrawOverlays(Context context) {
            try {
                // Invoked reflectively; a missing method, an access problem or any exception
                // thrown inside it all give false.
                return (boolean) Settings.class.getDeclaredMethod(
                        "canDrawOverlays",  Context.class).invoke(null,context);
            } catch (Exception e) {

            }
            return false;
        }

        public static boolean checkAppOp(Context context, int op){
            boolean result = false;
            try {

                AppOpsManager opsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                Class<?> cls = AppOpsManager.class;
                // Checks the op for the calling uid and this package; only MODE_ALLOWED gives
                // true, while other modes and any reflection error give false.
                int mode = (int) cls.getDeclaredMethod("checkOp", int.class, int.class, String.class)
                        .invoke(opsMgr, op, Binder.getCallingUid(), context.getPackageName());
                if (mode == AppOpsManager.MODE_ALLOWED){
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {

            }

            return result;
        }
}
