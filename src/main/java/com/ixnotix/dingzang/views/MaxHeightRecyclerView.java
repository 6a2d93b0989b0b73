/*
 * A RecyclerView that caps its measured height: the maxHeight attribute or setMaxHeight sets a
 * limit, and onMeasure swaps the parent's height spec for an AT_MOST spec of that limit.
 */
package com.ixnotix.dingzang.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnotix.dingzang.R;

public class MaxHeightRecyclerView extends RecyclerView {

    public int maxHeight;

    /**
     * This constructor reads no attributes, so maxHeight stays 0 and no cap applies until
     * setMaxHeight is called.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        maxHeight = a.getLayoutDimension(0, maxHeight);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int heightMeasureSpec = heightSpec;
        // With maxHeight 300 and rows totalling 500px, the view measures 300 and scrolls; with
        // rows totalling 120, it measures 120. Zero or a negative value keeps the parent's spec.
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }
}
