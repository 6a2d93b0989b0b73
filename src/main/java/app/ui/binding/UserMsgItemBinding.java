/*
 * Binds one item_user_msg row into seven typed fields: a LinearLayout container, an ImageView, a
 * plain View and four TextViews. inflate produces the view tree and hands its root to bind. bind
 * checks the ids in field order and returns a binding only if all seven resolve; otherwise it
 * throws an exception naming the first one that did not.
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
 * Binds res/layout/item_user_msg.xml.
 */
public final class UserMsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView avatar;

  /**
   * Held as a plain View, separate from unreadCountText. Both are looked up from the row root, so
   * either can sit anywhere in the tree.
   */
  @NonNull
  public final View unreadBadge;

  @NonNull
  public final TextView unreadCountText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView lastMessageText;

  private UserMsgItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout,
      @NonNull ImageView avatar, @NonNull View unreadBadge, @NonNull TextView unreadCountText,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView lastMessageText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.avatar = avatar;
    this.unreadBadge = unreadBadge;
    this.unreadCountText = unreadCountText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.lastMessageText = lastMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached; parent only contributes layout params. With attachToParent
    // true the root is added here, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_user_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMsgItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      // item_layout and time_text are also ids in item_system_msg. Each bind searches only under
      // its own root, so the shared names do not clash.
      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.unread_badge;
      View unreadBadge = rootView.findViewById(id);
      if (unreadBadge == null) {
        break missingId;
      }

      id = R.id.unread_count_text;
      TextView unreadCountText = rootView.findViewById(id);
      if (unreadCountText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // For example, a layout with name_text but no time_text leaves id at R.id.time_text when the
      // break fires. The later last_message_text lookup then never runs.
      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.last_message_text;
      TextView lastMessageText = rootView.findViewById(id);
      if (lastMessageText == null) {
        break missingId;
      }

      return new UserMsgItemBinding((LinearLayout) rootView, itemLayout, avatar, unreadBadge,
          unreadCountText, nameText, timeText, lastMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
