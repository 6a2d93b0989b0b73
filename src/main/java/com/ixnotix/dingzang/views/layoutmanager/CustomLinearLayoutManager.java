/*
 * LinearLayoutManager whose scrolling can be turned off at run time. Both canScroll checks return
 * false while scrollEnabled is false. Otherwise they defer to the parent's orientation rules.
 * Scrolling is on by default.
 */
package com.ixnotix.dingzang.views.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 自定义类继承LinearLayoutManager，通过scrollEnabled控制是否可以滑动
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public boolean scrollEnabled = true;//true agree to scroll,false disagree

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
