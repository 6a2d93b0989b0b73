/*
 * Gives typed access to the three TextViews of a toolbar layout, whose root must be a
 * RelativeLayout. inflate builds the view tree and hands the root to bind. bind checks the left,
 * centre and right texts in that order and builds the binding only when all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/cell_toolbar.xml. A toolbar of three texts: left (back), centred title and
 * right.
 */
public final class CellToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleCenter;

  @NonNull
  public final TextView tvTitleRight;

  /**
   * Private, and called only by bind once all three lookups have succeeded.
   */
  private CellToolbarBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitleLeft,
      @NonNull TextView tvTitleCenter, @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleCenter = tvTitleCenter;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent only supplies LayoutParams here, because attachment is left to addView. A
    // true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.cell_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellToolbarBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_title_left;
      // findViewById also matches rootView itself and searches all of its descendants. A view of
      // another class under this id throws ClassCastException at the assignment.
      TextView tvTitleLeft = rootView.findViewById(id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_title_center;
      TextView tvTitleCenter = rootView.findViewById(id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = rootView.findViewById(id);
      if (tvTitleRight == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a RelativeLayout.
      return new CellToolbarBinding((RelativeLayout) rootView, tvTitleLeft, tvTitleCenter,
          tvTitleRight);
    }
    // If the centre text is missing, the left lookup has already passed, id holds
    // R.id.tv_title_center, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
