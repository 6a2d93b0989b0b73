package app.util.process;

import com.blankj.utilcode.util.AppUtils;

/**
 * Questions about this app's process and tasks.
 */
public class AppProcessHelper {

    public static final AppProcessHelper instance = new AppProcessHelper();

    public static boolean isAppForeground() {
        return AppUtils.isAppForeground();
    }
}
