/*
 * Holds typed references to the views of one bid-record row, built either by inflating
 * item_bid_record or by calling bind on an existing root. Both inflate overloads end in bind. bind
 * looks up four ids in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. When all four are found, it wraps the LinearLayout root
 * together with those views.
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
 * Binds res/layout/item_bid_record.xml. avatar is avatarImage under the name another screen uses.
 */
public final class ItemBidRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView avatar;

  /**
   * There is no separate avatar argument: avatar is filled from the avatarImage parameter, so both
   * fields refer to the one ImageView and the layout needs only the avatar_image id.
   */
  private ItemBidRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
      @NonNull TextView nicknameText, @NonNull TextView statusText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.statusText = statusText;
    this.priceText = priceText;
    this.avatar = avatarImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBidRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBidRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false to the inflater so parent only supplies layout params, and the add is done by
    // hand below when asked. parent must be non-null whenever attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_bid_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBidRecordBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. rootView must itself be a LinearLayout,
      // or this cast throws ClassCastException.
      return new ItemBidRecordBinding((LinearLayout) rootView, avatarImage, nicknameText,
          statusText, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
