/*
 * Binds the paged_refresh layout: a content column with an embedded title bar, a RecyclerView
 * inside a SmartRefreshLayout, and a MultiStateView. inflate creates the tree and passes its root
 * to bind. bind checks paged_content, title_bar, recycler_view, refresh_layout and state_view in
 * that order. The first missing id is turned into its resource name and thrown in a
 * NullPointerException; otherwise all five views go to the constructor.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.views.load_state_view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PagedRefreshBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MultiStateView stateView;

  public PagedRefreshBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TitleBarBinding titleBar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MultiStateView stateView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagedRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the caller gets a free-standing root to add or set as content
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagedRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paged_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagedRefreshBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.paged_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.title_bar;
      // Bound through TitleBarBinding.bind at once. If the title bar lacks one of its own
      // children, that call throws with the child's id, and recycler_view is never searched.
      View titleBar = rootView.findViewById(id);
      TitleBarBinding binding_titleBar;
      if (titleBar == null) {
        break missingId;
      }
      binding_titleBar = TitleBarBinding.bind(titleBar);
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.state_view;
      // Read as MultiStateView from state_view; the same id and refresh_layout recur in
      // RefreshListWithTitleBinding and PlainRefreshListBinding.
      MultiStateView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only after every lookup succeeds, so a wrong root type
      // shows up as ClassCastException rather than as the missing-view message.
      return new PagedRefreshBinding((LinearLayout) rootView, contentLayout, binding_titleBar, recyclerView, refreshLayout, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
