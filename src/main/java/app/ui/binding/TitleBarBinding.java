/*
 * Binds a title bar whose root is a RelativeLayout holding a back button, left and right icons,
 * and a title text. It has only bind, so it wraps a title bar already inside another tree; the
 * screen bindings find the bar by id and pass it here. bind checks the four child ids in order and
 * throws with the resource name of the first missing one.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  /**
   * The same views under the names the screens use for them: title and tvTitle are titleText;
   * ivBack, back and imageView are backButton; ivRight is rightIcon.
   */
  @NonNull
  public final TextView title, tvTitle;

  @NonNull
  public final ImageButton ivBack, back, imageView;

  @NonNull
  public final ImageView ivRight;

  public TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    // Chained assignment stores one reference in several fields, so text set through title,
    // tvTitle or titleText lands on the same view.
    this.title = this.tvTitle = titleText;
    // Likewise, a click listener set on ivBack replaces one set on backButton, since all four
    // fields name one ImageButton.
    this.ivBack = this.back = this.imageView = backButton;
    this.ivRight = rightIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar_back;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.title_bar_left;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }
      id = R.id.title_bar_right;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }
      id = R.id.title_bar_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      // The root is cast to RelativeLayout after the lookups; a different root type throws
      // ClassCastException.
      return new TitleBarBinding((RelativeLayout) rootView, backButton, leftIcon, rightIcon,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
