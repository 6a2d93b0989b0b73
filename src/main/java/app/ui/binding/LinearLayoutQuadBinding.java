/*
 * Wraps the linear_layout_quad layout, a LinearLayout root with three LinearLayout children found
 * by id. Both inflate overloads end in bind. bind checks first_layout, second_layout and
 * third_layout in that order and throws naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

public final class LinearLayoutQuadBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final LinearLayout thirdLayout;

  public LinearLayoutQuadBinding(LinearLayout rootView, LinearLayout firstLayout,
      LinearLayout secondLayout, LinearLayout thirdLayout) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout params are left to
   * whatever container the caller adds it to.
   */
  public static LinearLayoutQuadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LinearLayoutQuadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.linear_layout_quad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinearLayoutQuadBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // These ids differ from edit_first_layout and its siblings in EditFormBinding3, so neither
      // binding can read the other's layout.
      LinearLayout firstLayout = rootView.findViewById(R.id.first_layout);
      if (firstLayout == null) {
        id = R.id.first_layout;
        break missingId;
      }

      LinearLayout secondLayout = rootView.findViewById(R.id.second_layout);
      if (secondLayout == null) {
        id = R.id.second_layout;
        break missingId;
      }

      LinearLayout thirdLayout = rootView.findViewById(R.id.third_layout);
      if (thirdLayout == null) {
        id = R.id.third_layout;
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LinearLayoutQuadBinding((LinearLayout) rootView, firstLayout, secondLayout,
          thirdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
