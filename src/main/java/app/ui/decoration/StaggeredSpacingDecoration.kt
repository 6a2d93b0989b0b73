package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredSpacingDecoration(divider: Float) : RecyclerView.ItemDecoration() {
    val spacing: Int

    init {
        // Truncates toward zero, so a divider of 12.7 gives a spacing of 12.
        spacing = divider.toInt()
    }

    // outRect: 四边方向
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        //设置布局偏移
        val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams

        // When spanIndex is 0, the full spacing goes left and half goes right; otherwise the sides swap.
        // A spacing of 9 gives 9 and 4.
        if (layoutParams.spanIndex == 0) {
            //左边的item
            outRect.left = spacing
            outRect.right = spacing / 2
        } else {
            outRect.right = spacing
            outRect.left = spacing / 2
        }

        outRect.bottom = spacing
        outRect.top = if (layoutParams.viewLayoutPosition < 2) spacing else 0
    }
}
