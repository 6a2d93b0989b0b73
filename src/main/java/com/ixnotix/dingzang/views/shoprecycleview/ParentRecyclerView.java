/*
 * A RecyclerView subclass that only forwards the three standard view constructors. It gives the
 * outer list its own type, which layouts and code can tell apart from the inner list.
 */
package com.ixnotix.dingzang.views.shoprecycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The home feed's outer list; its last item holds a ChildRecyclerView.
 */
public class ParentRecyclerView extends RecyclerView {
    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
