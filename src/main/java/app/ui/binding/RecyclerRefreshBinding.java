/*
 * Holds the views of the recycler_refresh layout: an included title bar, a RecyclerView, a
 * SmartRefreshLayout and a MultiStateView, all under a LinearLayout root. inflate inflates the
 * layout detached and hands the root to bind. bind resolves the four ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnotix.dingzang.R;
import com.ixnotix.dingzang.views.load_state_view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RecyclerRefreshBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Child binding built over the included title_bar view; the constructor receives it as the
   * parameter menu.
   */
  public final TitleBarBinding toolbar;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final MultiStateView stateView;

  public RecyclerRefreshBinding(LinearLayout rootView, TitleBarBinding menu,
      RecyclerView recycler, SmartRefreshLayout refreshLayout, MultiStateView stateView) {
    this.rootView = rootView;
    this.toolbar = menu;
    this.recyclerView = recycler;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerRefreshBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent, so bind gets the view it
    // expects.
    View root = inflater.inflate(R.layout.recycler_refresh, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerRefreshBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      View menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }
      // Any exception from TitleBarBinding.bind propagates before recycler, refreshLayout and
      // stateView are checked.
      TitleBarBinding binding_menu = TitleBarBinding.bind(menu);

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stateView;
      MultiStateView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; another root type throws ClassCastException.
      return new RecyclerRefreshBinding((LinearLayout) rootView, binding_menu, recycler,
          refreshLayout, stateView);
    }
    // id is the one whose lookup failed, for example R.id.stateView when only the state view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
