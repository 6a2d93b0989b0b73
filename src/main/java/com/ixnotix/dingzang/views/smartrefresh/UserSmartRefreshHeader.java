/*
 * A SmartRefresh RefreshHeader built as a centred LinearLayout with a single grey TextView. The
 * refresh layout calls onStartAnimator when a refresh starts and onFinish when it ends, and each
 * call only rewrites that text.
 */
package com.ixnotix.dingzang.views.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnotix.dingzang.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The pull-to-refresh header of the app's lists: one line of text that says a refresh is running,
 * then how it ended.
 */
public class UserSmartRefreshHeader extends LinearLayout implements RefreshHeader {
    private final TextView textView;

    public UserSmartRefreshHeader(Context context) {
        this(context, null);
    }

    public UserSmartRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels and truncates the result. For example, density 2.75 gives 33
        // px, used as top and bottom padding.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.color_919292));
        addView(textView);
    }

    @Override
    public View getView() {
        // The library places the view returned here, so the header serves as its own content.
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        textView.setText("正在刷新...");
    }

    /** The result line stays for 300 ms. */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        textView.setText(success ? "刷新完成" : "刷新失败");
        return 300;
    }
}
