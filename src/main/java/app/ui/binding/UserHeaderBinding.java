package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.views.RadiuImageView;

/**
 * Holds the views of one inflated layout. Each field is set once and is non-null when built
 * through bind.
 */
public final class UserHeaderBinding implements ViewBinding {
  public final LinearLayout root;

  public final RadiuImageView avatar;

  public final ImageView badge;

  public final LinearLayout container;

  public final TextView nameText;

  public final TextView subtitle;

  public final TextView priceText;

  public final TextView countText;

  public final TextView timeText;

  public final TextView statusText;

  public final TextView remarkText;

  /**
   * Seven TextView parameters sit in a row, so swapping two still compiles. The order must match
   * the call at the end of bind.
   */
  public UserHeaderBinding(LinearLayout root, RadiuImageView avatar, ImageView badge,
      LinearLayout container, TextView nameText, TextView subtitle, TextView priceText,
      TextView countText, TextView timeText, TextView statusText, TextView remarkText) {
    this.root = root;
    this.avatar = avatar;
    this.badge = badge;
    this.container = container;
    this.nameText = nameText;
    this.subtitle = subtitle;
    this.priceText = priceText;
    this.countText = countText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.remarkText = remarkText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * There is no parent-less overload here. A null parent is only allowed with attachToParent
   * false, because addView would throw otherwise.
   */
  public static UserHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned, while the parent still supplies
    // layout params. Attaching happens just below.
    View root = inflater.inflate(2131493085, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants, so these views need not be direct
   * children. The first one not found ends the block.
   */
  public static UserHeaderBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131296754;
      RadiuImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131296763;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = 2131296880;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131297657;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131297801;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131297805;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131297807;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = 2131297808;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131297810;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131297816;
      TextView remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new UserHeaderBinding((LinearLayout) rootView, avatar, badge, container, nameText,
          subtitle, priceText, countText, timeText, statusText, remarkText);
    }
    // id is the last lookup tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
