package app.core.shared.views.touch

import android.content.Context
import android.view.MotionEvent
import android.view.View

/**
 * Reports where a touch on a list starts and when it ends, and lets the list handle the touch
 * itself (scrolling keeps working).
 */
class ListTouchListener(private val context: Context, private val callback: OnTouchCallback) : View.OnTouchListener {

    interface OnTouchCallback {
        fun onTouchDown(x: Int, y: Int)
        fun onTouchUp()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> callback.onTouchDown(event.x.toInt(), event.y.toInt())
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> callback.onTouchUp()
        }
        return false
    }
}
