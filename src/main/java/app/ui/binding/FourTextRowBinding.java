/*
 * Wraps the four_text_row layout: a LinearLayout root holding a header layout, a content layout
 * and four text views, all found by id. Only the three-argument inflate exists, so callers always
 * pass a parent (or null) and the attach flag. It then defers to bind, which fails on the first
 * missing id and otherwise returns an instance with all six child references set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

public final class FourTextRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout headerLayout;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  public final TextView footerText;

  public FourTextRowBinding(LinearLayout rootView, LinearLayout headerLayout,
      LinearLayout contentLayout, TextView titleText, TextView subtitleText, TextView valueText,
      TextView footerText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent without attaching, so the row's layout params fit the parent, and adds
   * it only when asked. parent must not be null when attachToParent is true.
   */
  public static FourTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.four_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FourTextRowBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go header, then content, then the four texts. The first null stores its id and jumps
    // to the throw below, so no later lookup runs.
    missingId: {
      LinearLayout headerLayout = rootView.findViewById(R.id.header_layout);
      if (headerLayout == null) {
        id = R.id.header_layout;
        break missingId;
      }

      LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        id = R.id.content_layout;
        break missingId;
      }

      // These text ids carry an item_ prefix, so only layouts that use these exact ids bind here.
      // A row using plain title_text would fail at this line.
      TextView titleText = rootView.findViewById(R.id.item_title_text);
      if (titleText == null) {
        id = R.id.item_title_text;
        break missingId;
      }

      TextView subtitleText = rootView.findViewById(R.id.item_subtitle_text);
      if (subtitleText == null) {
        id = R.id.item_subtitle_text;
        break missingId;
      }

      TextView valueText = rootView.findViewById(R.id.item_value_text);
      if (valueText == null) {
        id = R.id.item_value_text;
        break missingId;
      }

      TextView footerText = rootView.findViewById(R.id.item_footer_text);
      if (footerText == null) {
        id = R.id.item_footer_text;
        break missingId;
      }

      // The LinearLayout field type requires this cast, and any other root class throws here.
      return new FourTextRowBinding((LinearLayout) rootView, headerLayout, contentLayout, titleText,
          subtitleText, valueText, footerText);
    }
    // Every path that reaches here has set id, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
