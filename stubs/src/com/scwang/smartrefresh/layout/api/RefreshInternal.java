// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served on Maven Central:
// what a header or footer gives the layout: its view, told when a refresh starts and ends.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    View getView();
    /** A refresh or load-more has started. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);
    /** It has ended; returns how long (ms) the header or footer stays shown after. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
