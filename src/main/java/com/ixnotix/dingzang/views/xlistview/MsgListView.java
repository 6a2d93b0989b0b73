/*
 * Adds pull-down refresh and pull-up load-more to a ListView. onTouchEvent turns finger movement,
 * damped by 1.8, into header height or footer bottom margin; on release it fires onRefresh or
 * onLoadMore once past a threshold, and a 400 ms Scroller animation, stepped in computeScroll,
 * settles the header or footer. The list is its own scroll listener so it can track
 * totalItemCount, and it forwards scroll events to the listener given to setOnScrollListener. The
 * footer is added on the first setAdapter call, and headerContentHeight is measured on the first
 * layout.
 */
package com.ixnotix.dingzang.views.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.ixnotix.dingzang.R;

public class MsgListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * -1 means no finger position is known; it is reset to -1 on any action other than down or
     * move.
     */
    private float lastY = -1; // save event y
    private Scroller scroller; // used for scroll back
    private OnScrollListener scrollListener;// user's scroll listener
    private XListViewListener refreshListener; // the interface to trigger refresh and load more.
    private boolean pullRefreshEnabled = true;//是否打开下拉刷新
    private boolean pullLoadEnabled;// 是否打开上拉加载
    private boolean headerRefreshing = false;
    /**
     * Set by startLoadMore; in this class only setPullLoadEnable(true) clears it, and while it is
     * set, pulling does not change the footer hint.
     */
    private boolean loading;
    private MsgHeader header;
    private RelativeLayout headerContent;
    /**
     * 0 until the header's first layout; the header height that arms a refresh.
     */
    private int headerContentHeight;
    private boolean footerAdded = false;
    private XListViewFooter footer;
    /**
     * Comes from onScroll, so it counts the header and footer rows that ListView adds around the
     * adapter.
     */
    private int totalItemCount;
    /**
     * 0 when the Scroller drives the header height, 1 when it drives the footer margin.
     */
    private int scrollTarget;

    public MsgListView(Context context) {
        super(context);
        initView(context);
    }

    public MsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MsgListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    public void computeScroll() {
        // Each frame applies the current value to whichever view scrollTarget names and requests
        // another frame; header listeners are notified on every step, footer animations included.
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == 0) {
                header.setVisiableHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyHeaderScroll();
        }
        super.computeScroll();
    }

    private void initView(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Calls the superclass directly, because the overridden setOnScrollListener only stores
        // the listener.
        super.setOnScrollListener(this);

        header = new MsgHeader(context);
        headerContent = (RelativeLayout) header
                .findViewById(R.id.xlistview_header_content);
        addHeaderView(header);
        footer = new XListViewFooter(context);
        header.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    @SuppressWarnings("deprecation")
                    public void onGlobalLayout() {
                        headerContentHeight = headerContent.getHeight();
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
    }

    private void notifyHeaderScroll() {
        if (scrollListener instanceof XListViewScrollListener) {
            XListViewScrollListener scrollListener = (XListViewScrollListener) this.scrollListener;
            scrollListener.onHeaderScrolled(MsgListView.this);
        }
    }

    /**
     * 重置footer高度
     */
    private void resetFooterHeight() {
        int bottomMargin = footer.getBottomMargin();
        if (bottomMargin > 0) {
            scrollTarget = 1;
            // A margin of 80 scrolls by -80 to 0 over 400 ms; a margin of 0 starts no animation.
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        }
    }

    private void resetHeader() {
        int visiableHeight = header.getVisiableHeight();
        if (visiableHeight == 0) {
            return;
        }
        //代表正在刷新，刷新内容没滚完下拉
        if (headerRefreshing && visiableHeight <= headerContentHeight) {
            return;
        }
        // With a content height of 120 and 200 visible, a refreshing header scrolls by -80 and
        // stops at 120, while an idle one scrolls by -200 and collapses to 0.
        int finalHeight = 0;
        if (headerRefreshing && visiableHeight > headerContentHeight) {
            finalHeight = headerContentHeight;
        }

        scrollTarget = 0;
        scroller.startScroll(0, visiableHeight, 0, finalHeight - visiableHeight, 400);
        invalidate();
    }

    private void startLoadMore() {
        loading = true;
        footer.setState(2);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    private void updateFooter(float deltaY) {
        // Margins above 50 show the ready hint. The footer ignores negative margins, so the margin
        // keeps its last value instead of dropping below 0.
        int newBottomMargin = (int) deltaY + footer.getBottomMargin();
        if (pullLoadEnabled && !loading) {
            if (newBottomMargin > 50) {
                footer.setState(1);
            } else {
                footer.setState(0);
            }
        }
        footer.setBottomMargin(newBottomMargin);
    }

    /**
     * 设置页眉高度visiableHeight
     */
    private void updateHeader(float deltaY) {
        // The height changes even when pull refresh is off; only the state update depends on it.
        header.setVisiableHeight(((int) deltaY + header.getVisiableHeight()));
        if (pullRefreshEnabled && !headerRefreshing) {
            // 判断是否是松手刷新的状态
            if (header.getVisiableHeight() > headerContentHeight) {
                header.setState(1);
            } else {
                header.setState(0);
            }
        }
        setSelection(0); // scroll to top each time
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A move that arrives without a recorded down gets a delta of 0 instead of one measured
        // from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // A 90 px finger move changes the header or footer by 50 px. At the bottom the
                // sign is flipped, so an upward move grows the footer margin.
                if (getFirstVisiblePosition() == 0
                        && (header.getVisiableHeight() > 0 || deltaY > 0)) {
                    updateHeader(deltaY / 1.8f);
                    notifyHeaderScroll();
                } else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                    updateFooter(-deltaY / 1.8f);
                }
                break;
            default:
                lastY = -1; // reset
                if (getFirstVisiblePosition() == 0) {
                    if (pullRefreshEnabled) {
                        //判断列表头部刷新条高度是否超过一定高度阈值
                        if (header.getVisiableHeight() > headerContentHeight) {
                            // Pulled past the content height: mark refreshing, show the refreshing
                            // state and notify; resetHeader then settles the header at the content
                            // height.
                            headerRefreshing = true;
                            header.setState(2);
                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }
                        }
                    }
                    resetHeader();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    if (pullLoadEnabled) {
                        //上拉刷新
                        if (footer.getBottomMargin() > 50) {
                            // Over 50 px starts loading; in either case resetFooterHeight then
                            // springs the margin back to 0.
                            startLoadMore();
                        }
                    }
                    resetFooterHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The guard adds the footer only once across repeated setAdapter calls, and always before
        // the adapter is set.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        // Off collapses the footer content and drops the click handler; on clears loading, shows
        // the normal hint and lets a tap on the footer start a load.
        if (!pullLoadEnabled) {
            footer.hideContent();
            footer.setOnClickListener(null);
        } else {
            loading = false;
            footer.showContent();
            footer.setState(0);
            footer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    startLoadMore();
                }
            });
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        // INVISIBLE keeps the content's space, so the header can still be pulled open but a
        // release never starts a refresh.
        if (!pullRefreshEnabled) {
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(absListView, scrollState);
        }
    }

    /*
     *
     * @param absListView View that is the source of the event
     * @param firstVisibleItem The index of the first visible cell (ignore if
     *                         visibleItemCount == 0)
     * @param visibleItemCount The number of visible cells
     * @param totalItemCount The number of items in the list adaptor
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }

    public void setXListViewListener(XListViewListener l) {
        refreshListener = l;
    }

    public interface XListViewScrollListener extends OnScrollListener {
        void onHeaderScrolled(View view);
    }

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
