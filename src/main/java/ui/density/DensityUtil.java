/*
 * Converts dp to pixels by the display density and rounds to the nearest pixel, so 10dp at density
 * 1.5 gives 15.
 */
package ui.density;

import android.content.Context;

public class DensityUtil {
    /** dp转像素 */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
