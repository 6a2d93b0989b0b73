/*
 * Wraps the refresh_list_page layout: a list RecyclerView, a SmartRefreshLayout and a
 * MultiStateView under a LinearLayout root. inflate defers to bind, which looks up the three
 * children in order and throws on the first one that is absent. headerLayout is not a separate
 * child, because bind sets it to the root itself, so both fields hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;
import com.ixnotix.dingzang.views.load_state_view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshListPageBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Same object as rootView, so any change made through one shows through the other.
   */
  public final LinearLayout headerLayout;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final MultiStateView stateView;

  public RefreshListPageBinding(LinearLayout rootView, LinearLayout headerLayout,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, MultiStateView stateView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefreshListPageBinding inflate(LayoutInflater inflater) {
    // No parent, so nothing is attached and the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  public static RefreshListPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.refresh_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListPageBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is a cast with no lookup. A root that is not a LinearLayout throws ClassCastException
      // here, before any child is checked, and no id is reported for it.
      LinearLayout headerLayout = (LinearLayout) rootView;

      // Uses list_recycler_view, not the recycler_view or refresh_recycler_view ids that the
      // sibling bindings use.
      RecyclerView recyclerView = rootView.findViewById(R.id.list_recycler_view);
      if (recyclerView == null) {
        id = R.id.list_recycler_view;
        break missingId;
      }

      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        id = R.id.refresh_layout;
        break missingId;
      }

      MultiStateView stateView = rootView.findViewById(R.id.state_view);
      if (stateView == null) {
        id = R.id.state_view;
        break missingId;
      }

      return new RefreshListPageBinding((LinearLayout) rootView, headerLayout, recyclerView,
          refreshLayout, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
