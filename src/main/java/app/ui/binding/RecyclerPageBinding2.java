/*
 * Wraps the recycler_page layout: a LinearLayout root holding a RecyclerView, an included title
 * bar bound through TitleBarBinding, and a MultiStateView. inflate defers to bind. bind looks the
 * three up in order and throws naming the first id that is absent.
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

public final class RecyclerPageBinding2 implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  /**
   * Holds the nested binding made from the view with id included_status, the same id that
   * EditFormBinding3 reads into includedFooter.
   */
  public final TitleBarBinding includedStatus;

  public final MultiStateView stateView;

  public RecyclerPageBinding2(LinearLayout rootView, RecyclerView recyclerView,
      TitleBarBinding includedStatus, MultiStateView stateView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.includedStatus = includedStatus;
    this.stateView = stateView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerPageBinding2 inflate(LayoutInflater inflater) {
    // No parent, so the root is not attached and receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static RecyclerPageBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.recycler_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerPageBinding2 bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      View includedStatus = rootView.findViewById(R.id.included_status);
      if (includedStatus == null) {
        id = R.id.included_status;
        break missingId;
      }
      // Reached only when includedStatus is non-null, so the nested bind is never given null.
      TitleBarBinding binding_includedStatus = TitleBarBinding.bind(includedStatus);

      MultiStateView stateView = rootView.findViewById(R.id.state_view);
      if (stateView == null) {
        id = R.id.state_view;
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new RecyclerPageBinding2((LinearLayout) rootView, recyclerView,
          binding_includedStatus, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
