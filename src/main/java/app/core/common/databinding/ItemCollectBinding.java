/*
 * Holds typed references to the views of a collection list item, built either by inflating
 * item_collect or by binding a view inflated elsewhere. Both inflate overloads end in bind, which
 * looks up five required children by id in a fixed order. It either returns a binding holding all
 * of them or throws for the first one absent. getRoot returns the same root view that bind
 * received, so callers attach or display that view.
 */
package app.core.common.databinding;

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
 * Binds res/layout/item_collect.xml.
 */
public final class ItemCollectBinding implements ViewBinding {
  /**
   * Root of the bound layout; kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvBidTag;

  @NonNull
  public final TextView tvPrice;

  private ItemCollectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull ImageView ivCollect, @NonNull TextView tvName, @NonNull TextView tvBidTag,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.ivCollect = ivCollect;
    this.tvName = tvName;
    this.tvBidTag = tvBidTag;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from the layout_ attributes in its
    // XML, and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build the root's layout
    // params from that parent, while attaching stays under this method's control; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_bid_tag;
      TextView tvBidTag = rootView.findViewById(id);
      if (tvBidTag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout root itself to
      // be a LinearLayout, otherwise ClassCastException.
      return new ItemCollectBinding((LinearLayout) rootView, llItem, ivCollect, tvName, tvBidTag,
          tvPrice);
    }
    // Example: if tv_name is absent, id still holds R.id.tv_name, the message reads "Missing
    // required view with ID: package:id/tv_name", and tv_bid_tag and tv_price are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
