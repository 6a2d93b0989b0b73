/*
 * An image view that shows its own white circular progress spinner in place of any image: the
 * drawable is built and installed once at construction, and its animation starts when the view
 * attaches to a window and stops when it detaches, so it only spins while on screen.
 */
package com.ixnotix.dingzang.uiview.module_main.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import app.ui.dimens.dpToPx

class ProgressImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var drawable: CircularProgressDrawable

    init {
        drawable = CircularProgressDrawable(context)
        // The stroke width is given in dp and converted to pixels, so the ring keeps the same
        // thickness across screen densities.
        drawable.setStrokeWidth(context.dpToPx(2f))
        drawable.setStrokeCap(Paint.Cap.ROUND)
        drawable.setArrowEnabled(true)
        drawable.setColorSchemeColors(Color.WHITE)
        setImageDrawable(drawable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        drawable.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        drawable.stop()
    }

}
