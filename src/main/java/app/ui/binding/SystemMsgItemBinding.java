/*
 * Gives typed access to the six views of one item_system_msg row: a container LinearLayout, an
 * ImageView, a plain View and three TextViews. inflate turns the layout into views and hands the
 * root to bind. bind looks each view up by id in a fixed order and either builds the binding or
 * throws an exception naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/item_system_msg.xml.
 */
public final class SystemMsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as plain View, so the layout may use any view class under unread_dot, and callers get
   * only View methods on it without a cast.
   */
  @NonNull
  public final View unreadDot;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  private SystemMsgItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout,
      @NonNull ImageView icon, @NonNull View unreadDot, @NonNull TextView titleText,
      @NonNull TextView timeText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.icon = icon;
    this.unreadDot = unreadDot;
    this.titleText = titleText;
    this.timeText = timeText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemMsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached, with parent only supplying layout params. When
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemMsgItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById also matches the root itself, so if the root carries item_layout, this field
      // is the same object as rootView.
      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.unread_dot;
      View unreadDot = rootView.findViewById(id);
      if (unreadDot == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The three TextViews share one type, so
      // swapping them would still compile and bind the wrong ids to the fields.
      return new SystemMsgItemBinding((LinearLayout) rootView, itemLayout, icon, unreadDot,
          titleText, timeText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
