/*
 * A RecyclerView layout manager that places items left to right and wraps to a new row when the
 * next item would pass the view's width, laying out every item on each pass.
 */
package com.ixnotix.dingzang.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class MyLayoutManager extends RecyclerView.LayoutManager {
    public MyLayoutManager() {
        // Lets RecyclerView size itself, for example as wrap_content, by running onLayoutChildren
        // while it measures.
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() ;
        int shotWidth=0;
        int shotHeight=0;
        int top=0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);//添加View
            //测量一个View的宽高
            measureChildWithMargins(child, 0, 0);
            int cWidth = getDecoratedMeasuredWidth(child);
            int cHeight = getDecoratedMeasuredHeight(child);
            shotWidth+=cWidth;
            // An item stays on the current row while the running width fits, and an item wider
            // than the view still takes an empty row. E.g. width 100 with items 40x20, 50x30,
            // 30x10: the first two sit at x 0-40 and 40-90, while the third brings the running
            // width to 120 and starts a new row at x 0, top 30.
            if (shotWidth<= width || shotWidth == cWidth) {
                //排列在一行
                layoutDecorated(child, (shotWidth-cWidth), top, shotWidth, top+cHeight);
                shotHeight = Math.max(shotHeight, cHeight);

            } else {//一行排列不下，要换第二行
                shotWidth=cWidth;
                shotHeight = shotHeight == 0 ? cHeight : shotHeight;//当前行高度为0时，取本项高度
                top += shotHeight;
                shotHeight = cHeight;
                layoutDecorated(child, 0, top, cWidth, (top+cHeight));
            }
        }
    }
}
