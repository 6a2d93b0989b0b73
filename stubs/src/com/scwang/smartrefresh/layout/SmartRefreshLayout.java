// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served on Maven Central:
// a ViewGroup around its content that starts a refresh on a pull down (or autoRefresh()) and a
// load-more on a pull up (or autoLoadMore()), shows the header/footer meanwhile, and calls the
// listeners; finishRefresh/finishLoadMore end them after the given delay.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private int state = NONE;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        replace(this.header, header);
        this.header = header;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        replace(this.footer, footer);
        this.footer = footer;
        return this;
    }

    private void replace(RefreshInternal old, RefreshInternal part) {
        if (old != null) removeView(old.getView());
        if (part != null) {
            part.getView().setVisibility(GONE);
            addView(part.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != NONE) return false;
        // The listeners are called at once, within this call, whereas SmartRefreshLayout itself
        // first animates the header open and calls them once it has settled.
        start(REFRESHING, header);
        if (refreshListener != null) refreshListener.onRefresh(this);
        if (multiPurposeListener != null) multiPurposeListener.onRefresh(this);
        if (refreshListener == null && multiPurposeListener == null) finishRefresh(0);
        return true;
    }

    /** Load-more runs only once a listener for it is set. */
    @Override
    public boolean autoLoadMore() {
        if (state != NONE || (loadMoreListener == null && multiPurposeListener == null)) return false;
        start(LOADING, footer);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        if (multiPurposeListener != null) multiPurposeListener.onLoadMore(this);
        return true;
    }

    private void start(int newState, RefreshInternal part) {
        state = newState;
        if (part != null) {
            part.getView().setVisibility(VISIBLE);
            // The height goes in as maxDragHeight too, whereas SmartRefreshLayout itself passes
            // the header height times its max drag rate, 2.5 by default.
            part.onStartAnimator(this, part.getView().getMeasuredHeight(), part.getView().getMeasuredHeight());
        }
        requestLayout();
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        finish(REFRESHING, header, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        finish(LOADING, footer, delayed);
        return this;
    }

    private void finish(int ending, RefreshInternal part, int delayed) {
        handler.postDelayed(() -> {
            if (state != ending) return;
            int keep = part == null ? 0 : part.onFinish(this, true);
            handler.postDelayed(() -> {
                state = NONE;
                if (part != null) part.getView().setVisibility(GONE);
                requestLayout();
            }, keep);
        }, delayed);
    }

    private boolean isPart(View child) {
        return (header != null && child == header.getView()) || (footer != null && child == footer.getView());
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!isPart(getChildAt(i))) return getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || state != NONE) return false;
        float dy = event.getY() - downY;
        View content = content();
        return content != null && ((dy > touchSlop && !content.canScrollVertically(-1))
                || (dy < -touchSlop && !content.canScrollVertically(1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        // Nothing follows the finger: only the release is checked, and any drag past touchSlop
        // starts a refresh or load-more, whereas SmartRefreshLayout itself moves header and
        // content with the finger and refreshes only when released past the header's height.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (dy > touchSlop) autoRefresh();
            else if (dy < -touchSlop) autoLoadMore();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            if (!isPart(child)) height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** The header sits on top while refreshing and the footer at the bottom while loading; the content moves aside. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = b - t - getPaddingBottom();
        int shift = 0;
        if (state == REFRESHING && header != null) {
            View v = header.getView();
            v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
            shift = v.getMeasuredHeight();
        } else if (state == LOADING && footer != null) {
            View v = footer.getView();
            v.layout(left, bottom - v.getMeasuredHeight(), left + v.getMeasuredWidth(), bottom);
            shift = -v.getMeasuredHeight();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || isPart(child)) continue;
            child.layout(left, top + shift, left + child.getMeasuredWidth(), top + shift + child.getMeasuredHeight());
        }
    }
}
