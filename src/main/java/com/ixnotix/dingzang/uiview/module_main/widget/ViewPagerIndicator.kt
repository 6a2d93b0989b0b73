/*
 * Draws a row of pill-shaped dots, one per page, with the dot for the ViewPager2's current page
 * wider and in the selected color. The caller sets viewPager and pageCount; onDraw reads the
 * current item each time it runs, and nothing here listens for page changes, so the caller must
 * invalidate the view, and request layout after changing pageCount, for it to follow the pager.
 * Sizes come from dp values in init, colors from XML attributes.
 */
package com.ixnotix.dingzang.uiview.module_main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.ixnotix.dingzang.R

import app.ui.dimens.dpToPx

class ViewPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr
) {

    var viewPager: ViewPager2? = null
    var pageCount: Int = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * These starting values are replaced in init by dp-converted sizes, so they only matter before
     * init runs.
     */
    private var selectedDotWidth = 10f
    private var dotWidth = 10f
    private var dotHeight = 4f
    private var dotSpacing = 4f
    private var selectedColor = Color.WHITE
    private var unselectedColor = Color.parseColor("#afdddddd")


    init {
        paint.style = Paint.Style.FILL

        selectedDotWidth = context.dpToPx(12f)
        dotWidth = context.dpToPx(7f)
        dotHeight = context.dpToPx(2f)
        dotSpacing = context.dpToPx(4f)

        // Index 0 of the styleable sets the unselected color and index 1 the selected one; a
        // missing attribute keeps the default above, and the typed array is recycled once read.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator, defStyleAttr, 0)
            .apply {
                unselectedColor = getColor(0, unselectedColor)
                selectedColor = getColor(1, selectedColor)
                recycle()
            }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until a pager with an adapter is set and pageCount is positive.
        if (viewPager != null && viewPager!!.adapter != null && pageCount > 0) {
            var startX = 0f
            for (i in 0 until pageCount) {
                val dotWidth: Float

                // The modulo maps a pager with more items than dots, such as a looping one, back
                // onto the dots: currentItem 7 with pageCount 5 selects dot 2.
                if (i == viewPager!!.currentItem % pageCount) {
                    paint.color = selectedColor
                    dotWidth = selectedDotWidth
                } else {
                    paint.color = unselectedColor
                    dotWidth = this.dotWidth
                }

                // A corner radius of half the height fully rounds both ends of each bar.
                canvas.drawRoundRect(startX, 0f, startX + dotWidth, dotHeight, dotHeight / 2, dotHeight / 2, paint)

                startX += dotWidth
                startX += dotSpacing
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        if (pageCount > 1) {
            // The width matches exactly what onDraw covers, with no spacing after the last dot:
            // for 3 pages it is 2 × (7 + 4) + 12 = 34 dp, in pixels. The parent's measure specs
            // are ignored here.
            val width = ((pageCount - 1) * (dotWidth + dotSpacing) + selectedDotWidth).toInt()
            val height = (dotHeight + 1).toInt()
            setMeasuredDimension(width, height)
        } else {
            // With zero or one page the default View measurement is used.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
