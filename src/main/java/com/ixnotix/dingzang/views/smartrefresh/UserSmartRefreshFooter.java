/*
 * A SmartRefresh RefreshFooter built as a centred LinearLayout with a single grey TextView. The
 * refresh layout calls onStartAnimator when loading starts and onFinish when it ends, and each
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
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The load-more footer of the app's lists: one line of text that says the next page is loading,
 * then how it ended.
 */
public class UserSmartRefreshFooter extends LinearLayout implements RefreshFooter {
    private final TextView textView;

    public UserSmartRefreshFooter(Context context) {
        this(context, null);
    }

    public UserSmartRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels and truncates the result. For example, density 3.0 gives 36 px,
        // used as top and bottom padding.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.color_919292));
        addView(textView);
    }

    @Override
    public View getView() {
        // The library places the view returned here, so the footer serves as its own content.
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        textView.setText("正在加载...");
    }

    /** The result line stays for 300 ms. */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        textView.setText(success ? "加载完成" : "加载失败");
        return 300;
    }
}
