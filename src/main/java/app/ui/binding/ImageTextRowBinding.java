/*
 * Wraps the image_text_row layout: an icon, a content layout and three text views under a
 * LinearLayout root. Callers get it through the three-argument inflate, which inflates without
 * attaching, optionally adds the root to parent, then calls bind. bind looks the five children up
 * in order and throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

public final class ImageTextRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView iconImage;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  public ImageTextRowBinding(LinearLayout rootView, ImageView iconImage,
      LinearLayout contentLayout, TextView titleText, TextView subtitleText, TextView valueText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets its layout params apply to the row, while attaching stays with the
    // explicit addView below. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.image_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextRowBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run icon, content, title, subtitle, value. A layout missing both subtitle_text and
    // value_text is reported only for subtitle_text.
    missingId: {
      ImageView iconImage = rootView.findViewById(R.id.icon_image);
      if (iconImage == null) {
        id = R.id.icon_image;
        break missingId;
      }

      LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        id = R.id.content_layout;
        break missingId;
      }

      // These plain ids differ from the item_ and row_ prefixed ids used by FourTextRowBinding and
      // ThreeTextRowBinding, so layouts cannot be swapped between those bindings.
      TextView titleText = rootView.findViewById(R.id.title_text);
      if (titleText == null) {
        id = R.id.title_text;
        break missingId;
      }

      TextView subtitleText = rootView.findViewById(R.id.subtitle_text);
      if (subtitleText == null) {
        id = R.id.subtitle_text;
        break missingId;
      }

      TextView valueText = rootView.findViewById(R.id.value_text);
      if (valueText == null) {
        id = R.id.value_text;
        break missingId;
      }

      // The root is cast to LinearLayout so that getRoot can return that type.
      return new ImageTextRowBinding((LinearLayout) rootView, iconImage, contentLayout, titleText,
          subtitleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
