/*
 * Wraps one inflated activity_bid_collection_detail layout and exposes its root LinearLayout plus
 * 40 views found inside it as non-null public fields. Callers can use one of the two inflate
 * overloads, which both end in bind, or call bind on a view tree they already hold. bind looks up
 * every id in a fixed order, stops at the first id that is absent from the tree, and throws a
 * NullPointerException naming that id. A returned instance therefore always has every field set.
 * It holds only these references and keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binds res/layout/activity_bid_collection_detail.xml.
 */
public final class ActivityBidCollectionDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is kept private and handed out through getRoot. bind casts the
   * view it is given to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is looked up first, so when it is missing its id is reported before any other view is
   * checked.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout linShare;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed as SmartRefreshLayout, so the view under refresh_layout must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as the library's MZBannerView, so its banner-specific methods can be called without a
   * cast.
   */
  @NonNull
  public final MZBannerView banner;

  @NonNull
  public final LinearLayout linCountdown;

  @NonNull
  public final TextView tvCountdownLabel;

  /**
   * tvHour, tvMinute and tvSecond are three separate TextViews, each required by bind on its own.
   */
  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final LinearLayout linBidInfo;

  @NonNull
  public final TextView tvBidName;

  @NonNull
  public final TextView tvBidPrice;

  @NonNull
  public final LinearLayout linFixedInfo;

  @NonNull
  public final TextView tvFixedName;

  @NonNull
  public final TextView tvFixedPrice;

  @NonNull
  public final TextView tvFreeShipping;

  @NonNull
  public final ImageView ivShopAvatar;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final ImageView ivShopArrow;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final TextView tvAppearance;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvDating;

  @NonNull
  public final TextView tvDesc;

  /**
   * The only field held as a plain View. Callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View permissionDetail;

  /**
   * Like rvFind, this RecyclerView is only found, never set up. A RecyclerView shows no items
   * until a caller gives it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView rvBidRecord;

  @NonNull
  public final RecyclerView rvFind;

  @NonNull
  public final LinearLayout linBottom1;

  @NonNull
  public final ImageView ivCollectStatus;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final LinearLayout linBottom4;

  @NonNull
  public final LinearLayout linBuy;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final LinearLayout linAddmoney;

  @NonNull
  public final TextView tvAddmoney;

  @NonNull
  public final LinearLayout linSelled;

  @NonNull
  public final TextView tvSelled;

  /**
   * Private, so instances come only from bind. The parameters are positional and 20 of them are
   * TextViews, so swapping two arguments in the bind call would still compile but would wire the
   * wrong view to a field.
   */
  private ActivityBidCollectionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull LinearLayout linShare,
      @NonNull ImageView ivShare, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MZBannerView banner, @NonNull LinearLayout linCountdown,
      @NonNull TextView tvCountdownLabel, @NonNull TextView tvHour, @NonNull TextView tvMinute,
      @NonNull TextView tvSecond, @NonNull TextView tvCurrentPrice,
      @NonNull LinearLayout linBidInfo, @NonNull TextView tvBidName, @NonNull TextView tvBidPrice,
      @NonNull LinearLayout linFixedInfo, @NonNull TextView tvFixedName,
      @NonNull TextView tvFixedPrice, @NonNull TextView tvFreeShipping,
      @NonNull ImageView ivShopAvatar, @NonNull TextView tvShopName, @NonNull ImageView ivShopArrow,
      @NonNull LinearLayout llDetails, @NonNull TextView tvAppearance, @NonNull TextView tvSpec,
      @NonNull TextView tvDating, @NonNull TextView tvDesc, @NonNull View permissionDetail,
      @NonNull RecyclerView rvBidRecord, @NonNull RecyclerView rvFind,
      @NonNull LinearLayout linBottom1, @NonNull ImageView ivCollectStatus,
      @NonNull TextView tvCollect, @NonNull LinearLayout linBottom4, @NonNull LinearLayout linBuy,
      @NonNull TextView tvBuy, @NonNull LinearLayout linAddmoney, @NonNull TextView tvAddmoney,
      @NonNull LinearLayout linSelled, @NonNull TextView tvSelled) {
    // Only stores references and checks nothing for null. It relies on bind having found every
    // view first.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.linShare = linShare;
    this.ivShare = ivShare;
    this.refreshLayout = refreshLayout;
    this.banner = banner;
    this.linCountdown = linCountdown;
    this.tvCountdownLabel = tvCountdownLabel;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.tvCurrentPrice = tvCurrentPrice;
    this.linBidInfo = linBidInfo;
    this.tvBidName = tvBidName;
    this.tvBidPrice = tvBidPrice;
    this.linFixedInfo = linFixedInfo;
    this.tvFixedName = tvFixedName;
    this.tvFixedPrice = tvFixedPrice;
    this.tvFreeShipping = tvFreeShipping;
    this.ivShopAvatar = ivShopAvatar;
    this.tvShopName = tvShopName;
    this.ivShopArrow = ivShopArrow;
    this.llDetails = llDetails;
    this.tvAppearance = tvAppearance;
    this.tvSpec = tvSpec;
    this.tvDating = tvDating;
    this.tvDesc = tvDesc;
    this.permissionDetail = permissionDetail;
    this.rvBidRecord = rvBidRecord;
    this.rvFind = rvFind;
    this.linBottom1 = linBottom1;
    this.ivCollectStatus = ivCollectStatus;
    this.tvCollect = tvCollect;
    this.linBottom4 = linBottom4;
    this.linBuy = linBuy;
    this.tvBuy = tvBuy;
    this.linAddmoney = linAddmoney;
    this.tvAddmoney = tvAddmoney;
    this.linSelled = linSelled;
    this.tvSelled = tvSelled;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root
   * without a cast, for example to pass to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes then have no parent to build
   * LayoutParams from, and the result is attached to nothing.
   */
  @NonNull
  public static ActivityBidCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBidCollectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root, which bind needs, rather
    // than parent. parent is still passed so the root gets LayoutParams suited to parent's type.
    View root = inflater.inflate(R.layout.activity_bid_collection_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here with attachToParent true, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, not only one made by inflate. The root must
   * itself be a LinearLayout, or the cast in the final return throws ClassCastException after all
   * lookups have passed.
   */
  @NonNull
  public static ActivityBidCollectionDetailBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    // id always holds the last id tried, so when a break leaves this block, id names the view that
    // was null.
    missingId: {
      id = R.id.iv_back;
      // findViewById searches rootView and all its descendants and returns the first match. Its
      // generic result is cast on assignment, so a view of the wrong class under this id throws
      // ClassCastException instead of breaking out.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        // Leaving the block skips every later lookup, so only the first missing id is ever
        // reported, even if several are absent.
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.lin_share;
      LinearLayout linShare = rootView.findViewById(id);
      if (linShare == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      // Every lookup, this one included, starts from rootView, so the binding does not depend on
      // which container a view sits in.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      MZBannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.lin_countdown;
      LinearLayout linCountdown = rootView.findViewById(id);
      if (linCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown_label;
      TextView tvCountdownLabel = rootView.findViewById(id);
      if (tvCountdownLabel == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = rootView.findViewById(id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.lin_bid_info;
      LinearLayout linBidInfo = rootView.findViewById(id);
      if (linBidInfo == null) {
        break missingId;
      }

      id = R.id.tv_bid_name;
      TextView tvBidName = rootView.findViewById(id);
      if (tvBidName == null) {
        break missingId;
      }

      id = R.id.tv_bid_price;
      TextView tvBidPrice = rootView.findViewById(id);
      if (tvBidPrice == null) {
        break missingId;
      }

      id = R.id.lin_fixed_info;
      LinearLayout linFixedInfo = rootView.findViewById(id);
      if (linFixedInfo == null) {
        break missingId;
      }

      id = R.id.tv_fixed_name;
      TextView tvFixedName = rootView.findViewById(id);
      if (tvFixedName == null) {
        break missingId;
      }

      id = R.id.tv_fixed_price;
      TextView tvFixedPrice = rootView.findViewById(id);
      if (tvFixedPrice == null) {
        break missingId;
      }

      id = R.id.tv_free_shipping;
      TextView tvFreeShipping = rootView.findViewById(id);
      if (tvFreeShipping == null) {
        break missingId;
      }

      id = R.id.iv_shop_avatar;
      ImageView ivShopAvatar = rootView.findViewById(id);
      if (ivShopAvatar == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.iv_shop_arrow;
      ImageView ivShopArrow = rootView.findViewById(id);
      if (ivShopArrow == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout llDetails = rootView.findViewById(id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.tv_appearance;
      TextView tvAppearance = rootView.findViewById(id);
      if (tvAppearance == null) {
        break missingId;
      }

      id = R.id.tv_spec;
      TextView tvSpec = rootView.findViewById(id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tv_dating;
      TextView tvDating = rootView.findViewById(id);
      if (tvDating == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.permissionDetail;
      // Looked up as View, so any view class is accepted under this id, unlike every other lookup
      // here.
      View permissionDetail = rootView.findViewById(id);
      if (permissionDetail == null) {
        break missingId;
      }

      // Adding a view means adding a field, a constructor parameter and a block like this one,
      // with all three kept in the same relative order.
      id = R.id.rv_bid_record;
      RecyclerView rvBidRecord = rootView.findViewById(id);
      if (rvBidRecord == null) {
        break missingId;
      }

      id = R.id.rv_find;
      RecyclerView rvFind = rootView.findViewById(id);
      if (rvFind == null) {
        break missingId;
      }

      id = R.id.lin_bottom1;
      LinearLayout linBottom1 = rootView.findViewById(id);
      if (linBottom1 == null) {
        break missingId;
      }

      id = R.id.iv_collect_status;
      ImageView ivCollectStatus = rootView.findViewById(id);
      if (ivCollectStatus == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.lin_bottom4;
      LinearLayout linBottom4 = rootView.findViewById(id);
      if (linBottom4 == null) {
        break missingId;
      }

      id = R.id.lin_buy;
      LinearLayout linBuy = rootView.findViewById(id);
      if (linBuy == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.lin_addmoney;
      LinearLayout linAddmoney = rootView.findViewById(id);
      if (linAddmoney == null) {
        break missingId;
      }

      id = R.id.tv_addmoney;
      TextView tvAddmoney = rootView.findViewById(id);
      if (tvAddmoney == null) {
        break missingId;
      }

      id = R.id.lin_selled;
      LinearLayout linSelled = rootView.findViewById(id);
      if (linSelled == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 40 views were found.
      id = R.id.tv_selled;
      TextView tvSelled = rootView.findViewById(id);
      if (tvSelled == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. The cast of rootView
      // is the last check that can fail.
      return new ActivityBidCollectionDetailBinding((LinearLayout) rootView, ivBack, tvTitle,
          linShare, ivShare, refreshLayout, banner, linCountdown, tvCountdownLabel, tvHour,
          tvMinute, tvSecond, tvCurrentPrice, linBidInfo, tvBidName, tvBidPrice, linFixedInfo,
          tvFixedName, tvFixedPrice, tvFreeShipping, ivShopAvatar, tvShopName, ivShopArrow,
          llDetails, tvAppearance, tvSpec, tvDating, tvDesc, permissionDetail, rvBidRecord, rvFind,
          linBottom1, ivCollectStatus, tvCollect, linBottom4, linBuy, tvBuy, linAddmoney,
          tvAddmoney, linSelled, tvSelled);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing tv_title
    // gives a name ending in id/tv_title. It throws Resources.NotFoundException for an id these
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A partly filled binding is never returned. Any missing view ends in this exception, carrying
    // the readable resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
