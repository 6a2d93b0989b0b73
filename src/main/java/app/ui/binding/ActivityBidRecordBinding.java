/*
 * Holds the root LinearLayout of activity_bid_record and four things found inside it: a nested
 * title bar binding, a SmartRefreshLayout, a MultiStateView and a RecyclerView. The inflate
 * overloads inflate the layout and hand the root to bind. bind checks the ids in field order and
 * throws a NullPointerException naming the first id missing from the tree. The title bar is
 * resolved in two steps: its container is found by id, then TitleBarBinding.bind is given that
 * container so its own children are looked up within it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;
import com.ixnotix.dingzang.views.load_state_view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds res/layout/activity_bid_record.xml. A titled list with pull-to-refresh and a state view;
 * shared by the bid records, the auction list and the refund list.
 */
public final class ActivityBidRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view. It was built from the title_bar container alone.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityBidRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding titleBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBidRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBidRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the layout root. The addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_bid_record, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBidRecordBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from this call leaves bind before
      // refresh_layout and the later ids are checked.
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.multi_state_view;
      MultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a LinearLayout, even though every lookup
      // succeeded.
      return new ActivityBidRecordBinding((LinearLayout) rootView, titleBar, refreshLayout,
          multiStateView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
