/*
 * Binds the user collection screen: a back view, an add-collection view, and four LinearLayout
 * sections each followed in the lookup order by a RecyclerView. inflate builds the tree and passes
 * it to bind. bind resolves all ten ids in turn and creates the binding only when every one is
 * found. The first missing id aborts with an error naming it, so the fields of a returned binding
 * are never null.
 */
package app.core.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/activity_user_collect.xml.
 */
public final class ActivityUserCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id btn_back_historys, not from an id matching the field name, so renaming
   * either side means keeping bind in step.
   */
  @NonNull
  public final TextView btnBack;

  /**
   * Typed as plain View, so any widget with id add_collection satisfies the lookup. Callers get
   * only View methods on it unless they cast.
   */
  @NonNull
  public final View addCollection;

  @NonNull
  public final LinearLayout rlUnsell;

  /**
   * RecyclerViews come back without adapters or layout managers; this class only locates them.
   */
  @NonNull
  public final RecyclerView rvUnsellCollect;

  @NonNull
  public final LinearLayout rlNormalSell;

  @NonNull
  public final RecyclerView rvOnsellCollect;

  @NonNull
  public final LinearLayout rlBid;

  @NonNull
  public final RecyclerView rvSelledSellCollect;

  @NonNull
  public final LinearLayout rlSelled;

  @NonNull
  public final RecyclerView rvRefundedCollect;

  /**
   * Private, so only bind constructs it, after all ten lookups have passed.
   */
  private ActivityUserCollectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull View addCollection, @NonNull LinearLayout rlUnsell,
      @NonNull RecyclerView rvUnsellCollect, @NonNull LinearLayout rlNormalSell,
      @NonNull RecyclerView rvOnsellCollect, @NonNull LinearLayout rlBid,
      @NonNull RecyclerView rvSelledSellCollect, @NonNull LinearLayout rlSelled,
      @NonNull RecyclerView rvRefundedCollect) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.addCollection = addCollection;
    this.rlUnsell = rlUnsell;
    this.rvUnsellCollect = rvUnsellCollect;
    this.rlNormalSell = rlNormalSell;
    this.rvOnsellCollect = rvOnsellCollect;
    this.rlBid = rlBid;
    this.rvSelledSellCollect = rvSelledSellCollect;
    this.rlSelled = rlSelled;
    this.rvRefundedCollect = rvRefundedCollect;
  }

  /**
   * Returns the root as the LinearLayout that bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout parameters without attaching. addView attaches afterwards and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCollectBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    // Each lookup overwrites id before searching. If rl_bid and rv_refunded_collect are both
    // absent, the break at rl_bid leaves id pointing there, and the error names only rl_bid.
    missingId: {
      id = R.id.btn_back_historys;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.add_collection;
      // The View-typed local accepts any subclass, unlike the typed lookups below, which fail with
      // a cast error if the found view is of another class.
      View addCollection = rootView.findViewById(id);
      if (addCollection == null) {
        break missingId;
      }

      id = R.id.rl_unsell;
      LinearLayout rlUnsell = rootView.findViewById(id);
      if (rlUnsell == null) {
        break missingId;
      }

      id = R.id.rv_unsell_collect;
      RecyclerView rvUnsellCollect = rootView.findViewById(id);
      if (rvUnsellCollect == null) {
        break missingId;
      }

      id = R.id.rl_normal_sell;
      LinearLayout rlNormalSell = rootView.findViewById(id);
      if (rlNormalSell == null) {
        break missingId;
      }

      id = R.id.rv_onsell_collect;
      RecyclerView rvOnsellCollect = rootView.findViewById(id);
      if (rvOnsellCollect == null) {
        break missingId;
      }

      id = R.id.rl_bid;
      LinearLayout rlBid = rootView.findViewById(id);
      if (rlBid == null) {
        break missingId;
      }

      id = R.id.rv_selled_sell_collect;
      RecyclerView rvSelledSellCollect = rootView.findViewById(id);
      if (rvSelledSellCollect == null) {
        break missingId;
      }

      id = R.id.rl_selled;
      LinearLayout rlSelled = rootView.findViewById(id);
      if (rlSelled == null) {
        break missingId;
      }

      id = R.id.rv_refunded_collect;
      RecyclerView rvRefundedCollect = rootView.findViewById(id);
      if (rvRefundedCollect == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a LinearLayout.
      return new ActivityUserCollectBinding((LinearLayout) rootView, btnBack, addCollection,
          rlUnsell, rvUnsellCollect, rlNormalSell, rvOnsellCollect, rlBid, rvSelledSellCollect,
          rlSelled, rvRefundedCollect);
    }
    // getResourceName turns the failed id back into its resource name, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
