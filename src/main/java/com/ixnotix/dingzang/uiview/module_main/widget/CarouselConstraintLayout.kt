/*
 * A ConstraintLayout whose touchListener is checked when the view attaches, when it detaches, and
 * at the start and end of each touch gesture, throwing NullPointerException whenever the listener
 * is set. While touchListener stays null, every touch event and lifecycle call passes straight to
 * ConstraintLayout unchanged.
 */
package com.ixnotix.dingzang.uiview.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.list.UiHandler

class CarouselConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Never invoked here; it is only compared with null, so leaving it null is what lets the
     * layout work.
     */
    var touchListener: UiHandler? = null

    // A set listener is rejected on every handled event.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> if (touchListener != null) throw NullPointerException()
            // Cancel is checked together with up, so a gesture stopped by a parent gets the same
            // check as one lifted normally; move events are not checked at all.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (touchListener != null) throw NullPointerException()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (touchListener != null) {
            throw NullPointerException()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (touchListener != null) {
            throw NullPointerException()
        }
    }
}
