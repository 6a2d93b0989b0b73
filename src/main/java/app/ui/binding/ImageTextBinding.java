/*
 * Gives typed access to the item_image_text layout: three image views, an inner container and a
 * status text. inflate creates the tree and always finishes in bind. bind walks the five ids in
 * order and throws a NullPointerException carrying the resource name of the first id it cannot
 * resolve.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  public ImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull LinearLayout container,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument form exists here, so callers choose the parent and whether to
    // attach. When attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    // Each id is stored in id before its lookup, so on break id holds exactly the id that failed.
    // For example, if image_text_icon2 is missing, the message names image_text_icon2 and icon3
    // onward are never searched.
    missingId: {
      id = R.id.image_text_icon1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }
      id = R.id.image_text_icon2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }
      id = R.id.image_text_icon3;
      ImageView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }
      id = R.id.image_text_container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      // The text view is read from card_status and exposed as label; the exception would name
      // card_status if it were absent.
      id = R.id.card_status;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }
      return new ImageTextBinding((LinearLayout) rootView, icon1, icon2, icon3, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
