/*
 * Binds the refresh_list_with_title layout: a content column, an embedded title bar, a
 * RecyclerView inside a SmartRefreshLayout and a MultiStateView. Both inflate overloads create the
 * tree and end in bind, which resolves refresh_content, title_bar, recycler_view, refresh_layout
 * and state_view in that order. A missing id ends the labelled block, and its resource name goes
 * into a NullPointerException. With all views present, they go to the constructor together.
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

public final class RefreshListWithTitleBinding implements ViewBinding {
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

  public RefreshListWithTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TitleBarBinding titleBar,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MultiStateView stateView) {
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
  public static RefreshListWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent. Attachment, if
    // asked for, is done just after with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.refresh_list_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListWithTitleBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.refresh_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.title_bar;
      // Found as a View because it is the root of a nested binding. TitleBarBinding.bind then
      // checks the title bar's four children and throws with the id of the first missing child.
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
      MultiStateView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }
      // The cast to LinearLayout happens last, so the root type is checked only once every
      // required child has been found.
      return new RefreshListWithTitleBinding((LinearLayout) rootView, contentLayout, binding_titleBar, recyclerView, refreshLayout, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
