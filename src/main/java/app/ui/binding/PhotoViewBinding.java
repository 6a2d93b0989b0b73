/*
 * Holds the single PhotoView of the photo_view layout under a LinearLayout root. inflate inflates
 * the layout detached and adds it to parent on request, which then requires a non-null parent.
 * bind resolves id photo and throws a NullPointerException naming that id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import uk.co.senab.photoview.PhotoView;

import com.ixnotix.dingzang.R;

import androidx.viewbinding.ViewBinding;

public final class PhotoViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final PhotoView photoView;

  public PhotoViewBinding(LinearLayout rootView, PhotoView photo) {
    this.rootView = rootView;
    this.photoView = photo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhotoViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhotoViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.photo;
      PhotoView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PhotoViewBinding((LinearLayout) rootView, photo);
    }
    // Runs only after the photo lookup returned null, so id is always R.id.photo here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
