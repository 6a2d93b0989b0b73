/*
 * Collects the views of the shop_home layout, whose root is a ConstraintLayout. These include
 * three images, two LinearLayout sections, a ParentRecyclerView feed, a SmartRefreshLayout, an
 * inner ConstraintLayout and a plain view under id no_more_data. bind finds the nine ids in a
 * fixed order and throws a NullPointerException naming the first one absent. Both inflate
 * overloads inflate detached and delegate to bind. getRoot returns the view bind was given, while
 * rootLayout is whatever lookup finds under id root_layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnotix.dingzang.R;
import com.ixnotix.dingzang.views.shoprecycleview.ParentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ShopHomeBinding implements ViewBinding {
  /**
   * The view bind received, returned by getRoot.
   */
  public final ConstraintLayout rootView;

  public final ImageView imageA;

  public final ImageView imageB;

  public final ImageView imageC;

  public final LinearLayout layoutA;

  public final LinearLayout layoutB;

  /** The home feed list (id parent_list). */
  public final ParentRecyclerView productList;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Found by looking up id root_layout, independently of rootView.
   */
  public final ConstraintLayout rootLayout;

  /** Shown when the feed has no more pages. */
  public final View noMoreData;

  /**
   * Stores the views unchecked; the parameter parentList ends up in the field productList.
   */
  public ShopHomeBinding(ConstraintLayout rootView, ImageView imageA, ImageView imageB,
      ImageView imageC, LinearLayout layoutA, LinearLayout layoutB,
      ParentRecyclerView parentList, SmartRefreshLayout refreshLayout,
      ConstraintLayout rootLayout, View noMoreData) {
    this.rootView = rootView;
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.productList = parentList;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.noMoreData = noMoreData;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShopHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShopHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the inflated root itself instead of parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.shop_home, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopHomeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageA;
      ImageView imageA = rootView.findViewById(id);
      if (imageA == null) {
        break missingId;
      }

      id = R.id.imageB;
      ImageView imageB = rootView.findViewById(id);
      if (imageB == null) {
        break missingId;
      }

      id = R.id.imageC;
      ImageView imageC = rootView.findViewById(id);
      if (imageC == null) {
        break missingId;
      }

      id = R.id.layout_a;
      LinearLayout layoutA = rootView.findViewById(id);
      if (layoutA == null) {
        break missingId;
      }

      id = R.id.layout_b;
      LinearLayout layoutB = rootView.findViewById(id);
      if (layoutB == null) {
        break missingId;
      }

      id = R.id.parent_list;
      ParentRecyclerView parentList = rootView.findViewById(id);
      if (parentList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.no_more_data;
      // Fetched as a plain View, so any view type under that id is accepted.
      View noMoreData = rootView.findViewById(id);
      if (noMoreData == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // after every lookup succeeds.
      return new ShopHomeBinding((ConstraintLayout) rootView, imageA, imageB, imageC, layoutA,
          layoutB, parentList, refreshLayout, rootLayout, noMoreData);
    }
    // id holds the last assigned value, for example R.id.refresh_layout when the refresh layout is
    // the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
