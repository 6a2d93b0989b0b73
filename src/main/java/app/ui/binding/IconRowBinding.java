/*
 * Binds an already inflated row holding an image view, a relative panel and a text view. There is
 * no inflate, so callers pass a view that already exists in a tree. bind checks title_bar_right,
 * icon_panel and title_bar_text in that order and throws a NullPointerException naming the first
 * absent one.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final TextView label;

  public IconRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout panel, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.panel = panel;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar_right;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.icon_panel;
      RelativeLayout panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }
      id = R.id.title_bar_text;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }
      // The cast assumes the given root is a LinearLayout; a different root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new IconRowBinding((LinearLayout) rootView, icon, panel, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
