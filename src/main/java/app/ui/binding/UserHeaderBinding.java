/*
 * Binds the user_header layout: an item container, a cover image and four text views under a
 * LinearLayout root. inflate creates the layout and passes its root to bind. bind checks ll_item,
 * iv_cover, tv_status, tv_title, tv_lot_count and tv_views in that order. The constructor is
 * private, so bind is the only way an instance is made, and every instance therefore holds views
 * that were all found. The root is kept private and exposed through getRoot.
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
 * Binds res/layout/user_header.xml. An auction session card: cover, state, title, lot count and
 * views.
 */
public final class UserHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvLotCount;

  @NonNull
  public final TextView tvViews;

  private UserHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull ImageView ivCover, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull TextView tvLotCount, @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.ivCover = ivCover;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvLotCount = tvLotCount;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: a null parent, so no layout params are generated and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is marked @Nullable, but that holds only when attachToParent is false. With true,
    // the addView below needs a real parent and throws on null. The inflater itself never
    // attaches; it only uses the parent for layout params.
    View root = inflater.inflate(R.layout.user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHeaderBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_lot_count;
      TextView tvLotCount = rootView.findViewById(id);
      if (tvLotCount == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = rootView.findViewById(id);
      if (tvViews == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new UserHeaderBinding((LinearLayout) rootView, llItem, ivCover, tvStatus, tvTitle,
          tvLotCount, tvViews);
    }
    // Only a break leads here. id holds the first failed lookup, and getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
