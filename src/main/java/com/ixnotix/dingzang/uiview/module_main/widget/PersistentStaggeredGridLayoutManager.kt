package com.ixnotix.dingzang.uiview.module_main.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Vertical staggered grid with the span count given by the caller; onDetachedFromWindow is the only behavior that
 * differs from the base manager.
 */
class PersistentStaggeredGridLayoutManager(spanCount: Int) :
    StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL) {
    override fun onDetachedFromWindow(view: RecyclerView, state: RecyclerView.Recycler) {
        // Left empty on purpose: the default handling is skipped.
    }
}
