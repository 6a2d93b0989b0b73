/*
 * GridLayoutManager that refuses to scroll in either direction unless scrollEnabled is true, and
 * scrollEnabled starts false.
 */
package com.ixnotix.dingzang.views.layoutmanager;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 自定义类继承GridLayoutManager，通过scrollEnabled控制是否可以滑动
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public boolean scrollEnabled;//true agree to scroll,false disagree

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    protected CustomGridLayoutManager() {
        // Passes a null context and a span count of 1.
        super(null, 1);
    }
}
