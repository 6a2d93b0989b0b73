/*
 * Gives typed, final access to fourteen children of one inflated lot item layout: images, texts,
 * and nested LinearLayout groups for the bottom area, time and bid rows. inflate builds the tree
 * and passes its root to bind. bind looks up the fourteen ids in field order and stops at the
 * first one missing. The private constructor runs only after every lookup succeeds, and the
 * finished binding keeps the root for getRoot.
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
 * Binds res/layout/item_auction_lot.xml.
 */
public final class ItemAuctionLotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An inner container, separate from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final ImageView ivLot;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvLotId;

  @NonNull
  public final TextView tvLotName;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llLotTime;

  /**
   * tvDatingLabel and tvDating use separate ids, so a caller can change one without touching the
   * other.
   */
  @NonNull
  public final TextView tvDatingLabel;

  @NonNull
  public final TextView tvDating;

  @NonNull
  public final LinearLayout llBid;

  /**
   * tvPriceLabel, tvPriceSymbol and tvPrice are three separate TextViews. Any joining of symbol
   * and amount is left to the caller.
   */
  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvPriceSymbol;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPay;

  /**
   * Only bind calls this, with fourteen views that have all been checked for null.
   */
  private ItemAuctionLotBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull ImageView ivLot, @NonNull ImageView ivStatus, @NonNull TextView tvLotId,
      @NonNull TextView tvLotName, @NonNull LinearLayout llBottom, @NonNull LinearLayout llLotTime,
      @NonNull TextView tvDatingLabel, @NonNull TextView tvDating, @NonNull LinearLayout llBid,
      @NonNull TextView tvPriceLabel, @NonNull TextView tvPriceSymbol, @NonNull TextView tvPrice,
      @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.ivLot = ivLot;
    this.ivStatus = ivStatus;
    this.tvLotId = tvLotId;
    this.tvLotName = tvLotName;
    this.llBottom = llBottom;
    this.llLotTime = llLotTime;
    this.tvDatingLabel = tvDatingLabel;
    this.tvDating = tvDating;
    this.llBid = llBid;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvPrice = tvPrice;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionLotBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root's layout attributes yield no LayoutParams,
    // and the caller adds the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionLotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching never goes through the inflater. When attachToParent is true, addView is used,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_auction_lot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionLotBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_item;
      // findViewById also matches rootView itself. The inferred type cast throws
      // ClassCastException if the matched view is not a LinearLayout, and every later lookup
      // checks its own type in the same way.
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.iv_lot;
      ImageView ivLot = rootView.findViewById(id);
      if (ivLot == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_lot_id;
      TextView tvLotId = rootView.findViewById(id);
      if (tvLotId == null) {
        break missingId;
      }

      id = R.id.tv_lot_name;
      TextView tvLotName = rootView.findViewById(id);
      if (tvLotName == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_lot_time;
      LinearLayout llLotTime = rootView.findViewById(id);
      if (llLotTime == null) {
        break missingId;
      }

      id = R.id.tv_dating_label;
      TextView tvDatingLabel = rootView.findViewById(id);
      if (tvDatingLabel == null) {
        break missingId;
      }

      id = R.id.tv_dating;
      TextView tvDating = rootView.findViewById(id);
      if (tvDating == null) {
        break missingId;
      }

      id = R.id.ll_bid;
      LinearLayout llBid = rootView.findViewById(id);
      if (llBid == null) {
        break missingId;
      }

      id = R.id.tv_price_label;
      TextView tvPriceLabel = rootView.findViewById(id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol;
      TextView tvPriceSymbol = rootView.findViewById(id);
      if (tvPriceSymbol == null) {
        break missingId;
      }

      // tv_price is looked up only after tv_price_symbol. If both are missing, the reported id is
      // R.id.tv_price_symbol.
      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      // Throws ClassCastException if item_auction_lot's root is not a LinearLayout.
      return new ItemAuctionLotBinding((LinearLayout) rootView, llItem, ivLot, ivStatus, tvLotId,
          tvLotName, llBottom, llLotTime, tvDatingLabel, tvDating, llBid, tvPriceLabel,
          tvPriceSymbol, tvPrice, tvPay);
    }
    // For example, if all lookups pass except tv_pay, the last in the order, id is R.id.tv_pay,
    // and the message reads Missing required view with ID: followed by that resource's
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
