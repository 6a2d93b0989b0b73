/*
 * Gives typed access to ten required child views of the item_auction_list layout and to its
 * LinearLayout root. inflate creates the views and passes the root to bind, and bind can also be
 * handed a root inflated by other code. Lookups run in the order the fields are declared and stop
 * at the first missing id. That id is reported in a NullPointerException, so no binding is ever
 * built with only some of its views.
 */
package app.shared.core.databinding;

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
 * Binds res/layout/item_auction_list.xml.
 */
public final class ItemAuctionListBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A second LinearLayout, found under the root by id content_layout; it is the first view bind
   * checks.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView lotCountText;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final TextView bidCountText;

  @NonNull
  public final ImageView actionImage;

  private ItemAuctionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView coverImage,
      @NonNull TextView timeLabel, @NonNull TextView timeText, @NonNull TextView statusText,
      @NonNull TextView titleText, @NonNull TextView lotCountText, @NonNull TextView viewCountText,
      @NonNull TextView bidCountText, @NonNull ImageView actionImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.timeLabel = timeLabel;
    this.timeText = timeText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.lotCountText = lotCountText;
    this.viewCountText = viewCountText;
    this.bidCountText = bidCountText;
    this.actionImage = actionImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, which
    // is the view bind needs; the parent is used only for layout params until addView runs.
    View root = inflater.inflate(R.layout.item_auction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionListBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_layout;
      // If this lookup fails, no other view is checked and the error names content_layout.
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cover_image;
      // Assigned as ImageView, so a view with this id of another type fails with
      // ClassCastException instead of returning null.
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = rootView.findViewById(id);
      if (timeLabel == null) {
        break missingId;
      }

      // time_label and time_text are separate ids, and each must be present for the binding to
      // exist.
      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.lot_count_text;
      TextView lotCountText = rootView.findViewById(id);
      if (lotCountText == null) {
        break missingId;
      }

      id = R.id.view_count_text;
      TextView viewCountText = rootView.findViewById(id);
      if (viewCountText == null) {
        break missingId;
      }

      id = R.id.bid_count_text;
      TextView bidCountText = rootView.findViewById(id);
      if (bidCountText == null) {
        break missingId;
      }

      // The last lookup; reaching the constructor below needs all ten views found.
      id = R.id.action_image;
      ImageView actionImage = rootView.findViewById(id);
      if (actionImage == null) {
        break missingId;
      }

      // Arguments go in constructor parameter order, and seven of them are TextViews, so swapping
      // two of those would compile but fill the wrong fields.
      return new ItemAuctionListBinding((LinearLayout) rootView, contentLayout, coverImage,
          timeLabel, timeText, statusText, titleText, lotCountText, viewCountText, bidCountText,
          actionImage);
    }
    // getResourceName turns the numeric id back into its resource name, so a missing time_text
    // gives a message ending in id/time_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
