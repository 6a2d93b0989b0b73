/*
 * Gives typed access to the views of the list_page layout. inflate creates the layout and passes
 * its root to bind, which looks up each required child by id, wraps the title bar in a
 * TitleBarBinding, and returns an instance whose final fields hold the found views. bind can also
 * be called directly on a view tree that was inflated elsewhere. If a required child is absent,
 * binding stops with a NullPointerException naming that id, so a caller gets either a binding with
 * every field set or no binding at all.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.views.load_state_view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ListPageBinding implements ViewBinding {
  public final LinearLayout root;

  public final LinearLayout header;

  public final LinearLayout footer;

  public final TitleBarBinding titleBar;

  public final RecyclerView list;

  public final SmartRefreshLayout refreshLayout;

  public final MultiStateView stateView;

  public final TextView emptyText;

  /**
   * Stores the references exactly as given, with no checks. bind is the path that guarantees each
   * argument was found in the tree.
   */
  public ListPageBinding(LinearLayout root, LinearLayout header, LinearLayout footer,
      TitleBarBinding titleBar, RecyclerView list, SmartRefreshLayout refreshLayout,
      MultiStateView stateView, TextView emptyText) {
    this.root = root;
    this.header = header;
    this.footer = footer;
    this.titleBar = titleBar;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.emptyText = emptyText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ListPageBinding inflate(LayoutInflater inflater) {
    // Builds a detached view: with no parent, the inflater has no layout params to apply to the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ListPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, while attaching stays
    // off. Attaching happens on the next line only when requested, so a call with attachToParent
    // true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListPageBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in a fixed order, and the first null ends the block. For example, if both
    // page_header and page_footer are absent, id still holds R.id.page_header when the break
    // fires, so only page_header is reported.
    missingId: {
      id = R.id.page_header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.page_footer;
      LinearLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // TitleBarBinding.bind runs as soon as the title bar is found, before the list and later
      // views are checked, so any exception it raises surfaces ahead of a later missing id.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.page_list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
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

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new ListPageBinding((LinearLayout) rootView, header, footer, binding_titleBar, list,
          refreshLayout, stateView, emptyText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message. The local String can share the label's name because
    // Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
