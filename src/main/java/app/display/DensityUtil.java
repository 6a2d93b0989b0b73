/*
 * Converts dp values to pixels with the density of the given context's resources.
 */
package app.display;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {

    /**
     * Read once from system resources when the class loads; dp2px uses the context's density
     * instead.
     */
    public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    public static Boolean cachedFlag = null;

    public static int dp2px(Context context, int dpValue) {
        // Adding 0.5 before truncation rounds to the nearest pixel: density 2.75 and 10 dp gives
        // 27.5, stored as 28.
        return (int) (getDensity(context) * dpValue + 0.5);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
