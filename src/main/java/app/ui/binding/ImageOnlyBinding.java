/*
 * Wraps the image_only layout, which is a LinearLayout root with one ImageView. inflate defers to
 * bind, which either returns both references or throws a NullPointerException naming image_view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

public final class ImageOnlyBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView imageView;

  public ImageOnlyBinding(LinearLayout rootView, ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no layout params derived from a parent.
   */
  public static ImageOnlyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.image_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageOnlyBinding bind(View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      ImageView imageView = rootView.findViewById(R.id.image_view);
      if (imageView == null) {
        id = R.id.image_view;
        break missingId;
      }

      // The cast fails with ClassCastException for any root that is not a LinearLayout.
      return new ImageOnlyBinding((LinearLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
