/*
 * Supplies the load-more row for the list: it inflates the footer layout and exposes the content
 * view's height, bottom margin and hint or spinner, so the list can stretch the row and label it.
 * The list grows the bottom margin as the user pulls up and calls setState with 0 for the normal
 * hint, 1 for the ready hint and 2 for the spinner.
 */
package com.ixnotix.dingzang.views.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnotix.dingzang.R;

/**
 * Description: XListView 的footer 类
 */

public class XListViewFooter extends LinearLayout {
    private Context context;
    private View contentView;
    private View loadingView;
    private TextView hintView;

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        addView(moreView);
        // The row is inflated with no parent, so its width and height are set here: full width and
        // content height.
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        loadingView = moreView.findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }

    public void hideContent() {
        // The cast requires the content view's parent in the layout to be a LinearLayout; height 0
        // collapses the row while keeping it attached.
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public void showContent() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    /**
     * 获取上拉加载布局的底部外边距
     *
     * @return bottomMargin
     */
    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * 为上拉加载的布局设置底部外边距
     *
     * @param height 根据手指滑动修改上拉加载的底部外边距
     */
    public void setBottomMargin(int height) {
        // Negative values are ignored rather than clamped, so the margin keeps its previous value;
        // for example, at 10 a request for -5 leaves 10.
        if (height < 0) return ;//最小也是0
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    /**
     * 设置footer的状态
     *
     * @param state 当前状态
     */
    public void setState(int state) {
        // Both indicators are hidden first so that only the one for the new state ends up visible;
        // any value other than 1 or 2 gets the normal hint.
        hintView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        if (state == 1) {
            //底部刷新控件可见
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == 2) {
            // 底部刷新菊花可见
            loadingView.setVisibility(View.VISIBLE);
        } else {
            //底部刷新控件可见
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_normal);
        }
    }
}
