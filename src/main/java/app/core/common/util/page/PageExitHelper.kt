package app.core.common.util.page

import android.app.Activity
import com.blankj.utilcode.util.KeyboardUtils

/** Work done when the user leaves a page through its own back button. */
object PageExitHelper {
    /** Hides the soft keyboard the page may have left open. */
    fun onExit(activity: Activity) {
        KeyboardUtils.hideSoftInput(activity)
    }
}
