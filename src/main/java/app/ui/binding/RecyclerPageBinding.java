/*
 * Binds the recycler_page_list layout, whose root is a LinearLayout holding a RecyclerView and a
 * title bar. inflate creates the layout and calls bind, which checks list_view first and title_bar
 * second. bind wraps the title bar in a TitleBarBinding and stores both views in final fields. A
 * missing view ends binding with a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPageBinding implements ViewBinding {
  public final LinearLayout root;

  public final RecyclerView list;

  public final TitleBarBinding titleBar;

  public RecyclerPageBinding(LinearLayout root, RecyclerView list, TitleBarBinding titleBar) {
    this.root = root;
    this.list = list;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static RecyclerPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done on the next line, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_page_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerPageBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The list is checked before the title bar, so when both are missing, list_view is the one
      // reported.
      id = R.id.list_view;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new RecyclerPageBinding((LinearLayout) rootView, list, binding_titleBar);
    }
    // Reached only by a break, with id naming the failed lookup; getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
