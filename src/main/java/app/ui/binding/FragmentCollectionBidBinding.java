/*
 * Wraps one inflated layout tree that holds a search area, a bid record area, a no-data area, a
 * refresh layout and a ParentRecyclerView, all under a LinearLayout root. Both inflate overloads
 * end in bind. bind resolves the five children in declaration order and builds the binding only
 * when none is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;
import com.ixnotix.dingzang.views.shoprecycleview.ParentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds res/layout/fragment_collection_bid.xml.
 */
public final class FragmentCollectionBidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final: once bind returns, the field always refers to the same view, and callers
   * read it directly.
   */
  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout bidRecordLayout;

  @NonNull
  public final LinearLayout linNodata;

  @NonNull
  public final SmartRefreshLayout mainRefreshLayoutBid;

  /**
   * Declared with the app's ParentRecyclerView type, so the layout must use that class, or a
   * subclass of it, under R.id.main_recycler_view_bid.
   */
  @NonNull
  public final ParentRecyclerView mainRecyclerViewBid;

  /**
   * Reached only through bind, with all five lookups non-null.
   */
  private FragmentCollectionBidBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchLayout, @NonNull LinearLayout bidRecordLayout,
      @NonNull LinearLayout linNodata, @NonNull SmartRefreshLayout mainRefreshLayoutBid,
      @NonNull ParentRecyclerView mainRecyclerViewBid) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.bidRecordLayout = bidRecordLayout;
    this.linNodata = linNodata;
    this.mainRefreshLayoutBid = mainRefreshLayoutBid;
    this.mainRecyclerViewBid = mainRecyclerViewBid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout attributes are not turned into LayoutParams. The
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is honoured by addView rather than by the inflater. Setting it true with a
    // null parent throws NullPointerException on that call.
    View root = inflater.inflate(R.layout.fragment_collection_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBidBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.search_layout;
      // findViewById checks rootView itself and its whole subtree. The inferred type cast throws
      // ClassCastException if the view under this id is not a LinearLayout.
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.bid_record_layout;
      LinearLayout bidRecordLayout = rootView.findViewById(id);
      if (bidRecordLayout == null) {
        break missingId;
      }

      id = R.id.lin_nodata;
      LinearLayout linNodata = rootView.findViewById(id);
      if (linNodata == null) {
        break missingId;
      }

      id = R.id.main_refresh_layout_bid;
      SmartRefreshLayout mainRefreshLayoutBid = rootView.findViewById(id);
      if (mainRefreshLayoutBid == null) {
        break missingId;
      }

      id = R.id.main_recycler_view_bid;
      ParentRecyclerView mainRecyclerViewBid = rootView.findViewById(id);
      if (mainRecyclerViewBid == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException at this cast.
      return new FragmentCollectionBidBinding((LinearLayout) rootView, searchLayout,
          bidRecordLayout, linNodata, mainRefreshLayoutBid, mainRecyclerViewBid);
    }
    // For example, if lin_nodata is the first id not found, id holds R.id.lin_nodata when the
    // block exits, and the message carries its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
