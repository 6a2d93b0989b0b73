/*
 * Converts dp to pixels by display density, adding 0.5 for rounding.
 */
package app.ui.dimens

import android.content.Context

fun Context.dpToPx(dp: Float): Float {
    val density = resources.displayMetrics.density
    return dp * density + .5f
}
