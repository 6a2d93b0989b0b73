/*
 * Wraps the three_text_row layout, a content layout and three text views under a LinearLayout
 * root. The only inflate takes a parent and an attach flag, then defers to bind. bind looks the
 * four views up in order and throws naming the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

public final class ThreeTextRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView actionText;

  public ThreeTextRowBinding(LinearLayout rootView, LinearLayout contentLayout,
      TextView titleText, TextView subtitleText, TextView actionText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ThreeTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the row its parent's layout params. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.three_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThreeTextRowBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // When a lookup fails, its id is stored and control jumps past the constructor call to the
    // throw.
    missingId: {
      // content_layout is shared with FourTextRowBinding and ImageTextRowBinding, while the text
      // views here use their own row_ prefixed ids.
      LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        id = R.id.content_layout;
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.row_title_text);
      if (titleText == null) {
        id = R.id.row_title_text;
        break missingId;
      }

      TextView subtitleText = rootView.findViewById(R.id.row_subtitle_text);
      if (subtitleText == null) {
        id = R.id.row_subtitle_text;
        break missingId;
      }

      TextView actionText = rootView.findViewById(R.id.action_text);
      if (actionText == null) {
        id = R.id.action_text;
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ThreeTextRowBinding((LinearLayout) rootView, contentLayout, titleText,
          subtitleText, actionText);
    }
    // id is always set when this line runs, so the message names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
