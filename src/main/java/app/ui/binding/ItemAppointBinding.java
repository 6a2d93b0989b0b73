/*
 * Keeps typed references to five children of one inflated list-row layout: a container, a cover
 * image, two texts and a second container. inflate produces the tree, and bind looks up the five
 * ids in order before calling the private constructor. bind can also be called directly on a tree
 * that already exists.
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
 * Binds res/layout/item_appoint.xml.
 */
public final class ItemAppointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container distinct from the root. getRoot returns the outer LinearLayout, not this
   * one.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvLotName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final LinearLayout llCancel;

  /**
   * Private. bind constructs it only after all five lookups returned views.
   */
  private ItemAppointBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout,
      @NonNull ImageView ivCover, @NonNull TextView tvLotName, @NonNull TextView tvPrice,
      @NonNull LinearLayout llCancel) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivCover = ivCover;
    this.tvLotName = tvLotName;
    this.tvPrice = tvPrice;
    this.llCancel = llCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are derived for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes LayoutParams. With attachToParent true, addView does the
    // attaching and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_appoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The inferred cast throws ClassCastException if the view under this id is not an ImageView.
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_lot_name;
      TextView tvLotName = rootView.findViewById(id);
      if (tvLotName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = rootView.findViewById(id);
      if (llCancel == null) {
        break missingId;
      }

      // The root of item_appoint must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAppointBinding((LinearLayout) rootView, itemLayout, ivCover, tvLotName,
          tvPrice, llCancel);
    }
    // For example, if every view but ll_cancel is present, id ends as R.id.ll_cancel, and that
    // resource's name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
