/*
 * Wraps the refresh_recycler layout: a RecyclerView, a SmartRefreshLayout and a MultiStateView
 * under a LinearLayout root. Both inflate overloads end in bind, which checks the three ids in
 * order and throws naming the first one that is absent. Otherwise each field points at its found
 * view for the binding's life.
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

public final class RefreshRecyclerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final MultiStateView stateView;

  public RefreshRecyclerBinding(LinearLayout rootView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, MultiStateView stateView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is not attached and gets no layout params from a parent.
   */
  public static RefreshRecyclerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RefreshRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.refresh_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshRecyclerBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The recycler is found by refresh_recycler_view, while refresh_layout and state_view are
      // shared with RefreshListPageBinding. A layout built for one binding fits the other only if
      // its recycler id matches.
      RecyclerView recyclerView = rootView.findViewById(R.id.refresh_recycler_view);
      if (recyclerView == null) {
        id = R.id.refresh_recycler_view;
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

      // Throws ClassCastException for a root that is not a LinearLayout.
      return new RefreshRecyclerBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
