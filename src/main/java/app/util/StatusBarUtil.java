/*
 * Adjusts the status and navigation bars of an Activity window through system UI visibility flags
 * and window flags, choosing the approach by API level. Both methods catch any Throwable and print
 * its stack trace, so failures do not reach the caller.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 设置状态栏图标为深色和亮色
     * @param dark 状态栏图标是否为深色
     */
    public static void setStatusBarLightMode(final boolean dark, Activity activity) {
        try {
            // The light-status-bar flag exists only from API 23, so older devices are left
            // unchanged. Reading the current flags and changing one bit keeps the other flags as
            // they were.
            if (Build.VERSION.SDK_INT >= 23) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int ui = decorView.getSystemUiVisibility();
                if (dark) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;   //设置状态栏中字体为深色
                } else {
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;  //设置状态栏中字体为亮色
                }
                decorView.setSystemUiVisibility(ui);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 设置状态栏颜色，低于 {@link Build.VERSION_CODES#KITKAT} 版本不处理
     * StatusBarUtil.setStatusAndNavColor(Color.RED, Color.BLUE, this);
     * @param statusColor 状态栏颜色，设置为null状态栏颜色不改变，设置为0状态栏会全透明
     * @param navColor 导航栏颜色，设置为null导航栏颜色不改变，设置为0导航栏会全透明
     * @param activity activity
     */
    public static void setStatusAndNavColor(final Integer statusColor, final Integer navColor, Activity activity) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return;
            }
            // When both colors are null the window is left untouched.
            if (statusColor != null || navColor != null) {
                Window window = activity.getWindow();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //android5.0或以上版本
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    // The translucent flags are cleared and system bar backgrounds enabled because
                    // the bar color setters only take effect when the window draws those
                    // backgrounds itself.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int ui = window.getDecorView().getSystemUiVisibility();
                    ui |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    // A color of 0 means fully transparent, so content is laid out behind that
                    // bar. LAYOUT_STABLE is added in every case on this path.
                    if (statusColor != null && statusColor == 0) {//全透明
                        ui |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    }
                    if (navColor != null && navColor == 0) {//全透明
                        ui |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                    }
                    //设置状态栏或者导航栏全透明
                    window.getDecorView().setSystemUiVisibility(ui);
                    // Colors are applied after the flags. A null color leaves that bar's current
                    // color as it is.
                    if(statusColor != null) {
                        window.setStatusBarColor(statusColor);//设置状态栏颜色
                    }
                    if (navColor != null) {
                        window.setNavigationBarColor(navColor);//设置导航栏颜色
                    }
                } else {
                    //android4.4或以上版本
                    if (statusColor != null && statusColor == 0) {
                        // On API 19 and 20 no color can be set, so only the value 0 has an effect
                        // here: it makes that bar translucent, and any other color is ignored.
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                    if (navColor != null && navColor == 0) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
