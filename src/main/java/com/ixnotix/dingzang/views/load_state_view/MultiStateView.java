/*
 * Frame layout that switches between a content child and lazily inflated loading, error and empty
 * views according to an integer state: 1 loading, 2 error, 3 empty, 4 everything hidden, and any
 * other value content. The constructors read layout ids and the initial state from XML attributes.
 * The addView overrides make the first child that is not a state view the content view.
 * refreshVisibility inflates the view for the current state on first need, wires its retry text to
 * a throttled click handler and hides the other views. It runs on attach and on each change made
 * through setViewState. A retry click hides everything and then notifies the RetryListener.
 */
package com.ixnotix.dingzang.views.load_state_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnotix.dingzang.R;
import com.ixnotix.dingzang.application.DCApplication;

import java.util.Objects;

public class MultiStateView extends FrameLayout {
    public interface RetryListener {
        void onRetry();
    }

    public RetryListener retryListener;
    /**
     * A value of -1 means no layout was given; refreshVisibility inflates only when an id is above
     * -1.
     */
    public int defaultLayoutId = -1;
    public int emptyLayoutId = -1;
    public int loadingLayoutId = -1;
    public int errorLayoutId = -1;
    public LayoutInflater inflater;
    public View contentView;
    public View emptyView;
    public View loadingView;
    public View errorView;
    /**
     * Current state code, read by refreshVisibility.
     */
    public int viewState = 0;

    public MultiStateView(Context context) {
        this(context, null);
    }

    /**
     * Static, so the 1500 ms retry throttle is shared by every MultiStateView instance.
     */
    public static long lastClickTime;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    // -- VIEW METHODS

    @Override
    public void addView(View child) {
        // Only the first eligible child becomes content; re-adding that same view keeps it.
        if (isContentCandidate(child)) {
            contentView = child;
        }
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (isContentCandidate(child)) {
            contentView = child;
        }
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (isContentCandidate(child)) {
            contentView = child;
        }
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (isContentCandidate(child)) {
            contentView = child;
        }
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (isContentCandidate(child)) {
            contentView = child;
        }
        super.addView(child, index, params);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        // Same content check for children added during a layout pass.
        if (isContentCandidate(child)) {
            contentView = child;
        }
        return super.addViewInLayout(child, index, params);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        if (isContentCandidate(child)) {
            contentView = child;
        }
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    // -- HELPERS
    public final void readAttributes(AttributeSet attrs) {
        inflater = LayoutInflater.from(getContext());

        // Read the XML attributes
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        // Styleable indexes are positional: 0 empty, 1 loading, 2 default, 3 error and 4 initial
        // state. The current field value, -1, is the fallback.
        defaultLayoutId = typedArray.getResourceId(2, defaultLayoutId);
        emptyLayoutId = typedArray.getResourceId(0, emptyLayoutId);
        loadingLayoutId = typedArray.getResourceId(1, loadingLayoutId);
        errorLayoutId = typedArray.getResourceId(3, errorLayoutId);
        // Only 0 through 4 are copied; any other value leaves viewState at 0, its initial value.
        int contentState = typedArray.getInt(4, 0);
        switch (contentState) {
            case 0:
                viewState = 0;
                break;
            case 1:
                viewState = 1;
                break;
            case 2:
                viewState = 2;
                break;
            case 3:
                viewState = 3;
                break;
            case 4:
                viewState = 4;
                break;
        }
        // The TypedArray must be recycled after reading and not used afterwards.
        typedArray.recycle();

    }

    public final boolean isContentCandidate(View v) {
        // True when no content is set yet (or v already is the content) and v is none of the three
        // state views. For example, once A is the content, adding B returns false, so A stays the
        // content.
        if ((contentView == null || contentView == v) && v != loadingView && v != emptyView && v != errorView) {
            return true;
        }
        return false;
    }

    /**
     * 调整逻辑
     */
    public final void refreshVisibility() {
        switch (viewState) {
            // loading
            case 1:
                if (loadingView == null) {
                    // With no layout id and no view set by other code, requireNonNull throws
                    // NullPointerException.
                    if (loadingLayoutId > -1) {
                        // The field is assigned before addView, so isContentCandidate sees it as
                        // the loading view and does not take it as content. Passing false for
                        // attachToRoot leaves attaching to addView while keeping the layout
                        // params.
                        loadingView = inflater.inflate(loadingLayoutId, this, false);
                        addView(loadingView, loadingView.getLayoutParams());
                        // The inflated layout must contain R.id.tv_try_again, or setTryAgainButton
                        // fails on a null view.
                        setTryAgainButton(loadingView);
                    }
                    Objects.requireNonNull(loadingView, "Error View");
                }
                loadingView.setVisibility(VISIBLE);

                if (contentView != null) {
                    contentView.setVisibility(GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(GONE);
                }
                break;

            // error
            case 2:
                if (errorView == null) {
                    if (errorLayoutId > -1) {
                        // Assigned before addView for the same reason as the loading view.
                        errorView = inflater.inflate(errorLayoutId, this, false);
                        addView(errorView, errorView.getLayoutParams());
                        setTryAgainButton(errorView);
                    }
                    Objects.requireNonNull(errorView, "Error View");
                }
                errorView.setVisibility(View.VISIBLE);

                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                break;

            // empty
            case 3:
                if (emptyView == null) {
                    if (emptyLayoutId > -1) {
                        // Assigned before addView for the same reason as the loading view.
                        emptyView = inflater.inflate(emptyLayoutId, this, false);
                        addView(emptyView, emptyView.getLayoutParams());
                        setTryAgainButton(emptyView);
                    }
                    Objects.requireNonNull(emptyView, "Empty View");
                }
                emptyView.setVisibility(View.VISIBLE);

                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(View.VISIBLE);
                }
                break;

            // Handles state 0 and any value outside 1 to 4; here a missing content view throws.
            default:
                //default get the content view
                Objects.requireNonNull(contentView, "Content View");
                contentView.setVisibility(View.VISIBLE);

                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                break;
            // hide everything
            case 4:
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                break;
        }

    }
    

    // -- PUBLIC API
    public int getViewState() {
        return this.viewState;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A missing content view fails here, before any state is shown.
        if (contentView == null) {
            throw new IllegalArgumentException("Content view is not defined");
        } else {
            // Applies the initial state from XML or any state set before attach.
            refreshVisibility();
        }
    }

    public void setEmptyImageView(Bitmap bitmap) {
        // Does nothing until the empty view has been inflated, which happens the first time state
        // 3 is shown.
        if (emptyView != null) {
            ImageView imageView = emptyView.findViewById(R.id.iv_icon);
            imageView.setImageBitmap(bitmap);
        }
    }

    public void setEmptyViewText(String s) {
        if (emptyView != null) {
            TextView textView = emptyView.findViewById(R.id.tv_try_again);
            // Reads the color through the application instance's resources rather than this view's
            // context.
            textView.setTextColor(DCApplication.Companion.getInstance().getResources().getColor(R.color.z52));
            textView.setText(s);
        }
    }

    private void setTryAgainButton(View view) {
        TextView textView = view.findViewById(R.id.tv_try_again);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, if the previous accepted click was at t=1000, a click at t=2000 is
                // 1000 ms later and is ignored, while one at t=2500 passes.
                long currentTime = System.currentTimeMillis();
                // ignore clicks within 1500 ms of the previous one
                if ((currentTime - lastClickTime) >= 1500) {
                    lastClickTime = currentTime;
                    // setViewState(4) hides every view before the listener runs, so the listener
                    // can choose the next state.
                    setViewState(4);
                    if (retryListener != null) {
                        retryListener.onRetry();
                    }
                }
            }
        });
    }

    public void setMultiStateViewLisener(RetryListener retryListener) {
        // Holds one listener; a new call replaces the previous one.
        this.retryListener = retryListener;
    }

    public void setViewState(int newState) {
        // Setting the current state again does nothing; a new state refreshes the views at once,
        // even before attach.
        if (newState != viewState) {
            viewState = newState;
            refreshVisibility();
        }
    }
}
