/*
 * A RecyclerView subclass that only forwards the three standard view constructors. It gives the
 * inner list its own type, which layouts and code can tell apart from the outer list.
 */
package com.ixnotix.dingzang.views.shoprecycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The inner list held by the last item of a ParentRecyclerView.
 */
public class ChildRecyclerView extends RecyclerView {
    public ChildRecyclerView(Context context) {
        super(context);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
