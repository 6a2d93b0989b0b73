/*
 * Gives typed access to the views of the activity_auction_detail layout: header icons and title, a
 * refresh layout wrapping a nested scroll view, session details, countdown and bid figures, two
 * sort controls, a RecyclerView and a bottom button. inflate creates the layout and passes its
 * root to bind. bind looks up each required view by id in field order and builds the binding only
 * when every view is found. Otherwise it throws a NullPointerException naming the first missing
 * id. The root must be a LinearLayout, since bind casts it.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds res/layout/activity_auction_detail.xml.
 */
public final class ActivityAuctionDetailBinding implements ViewBinding {
  /**
   * Cast in bind from the view it was given, so this layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept under its layout-derived name; each field name here follows its view id, so iv_backevent
   * becomes ivBackevent.
   */
  @NonNull
  public final ImageView ivBackevent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivHelp;

  /**
   * Typed by the refresh library's class, so the view with id refresh_layout must be that class or
   * a subclass.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvSessionName;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * bind checks only that each id exists somewhere under the root; whether tv_hour, tv_minute and
   * tv_second sit inside ll_count_down is not checked here.
   */
  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final TextView tvCountDownLabel;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final LinearLayout llAppoint;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final LinearLayout llBidCount;

  @NonNull
  public final TextView tvBidCount;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvLotCount;

  @NonNull
  public final TextView tvViews;

  @NonNull
  public final TextView tvBidTotal;

  @NonNull
  public final TextView tvQuota;

  /**
   * Named after its id ll_14 as it stands; like the other LinearLayout fields, the view must be a
   * LinearLayout or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout ll14;

  @NonNull
  public final LinearLayout llBook;

  /**
   * The lot-id and start-price sort controls are each bound as a LinearLayout and an ImageView
   * with separate ids, so both views of each pair must exist.
   */
  @NonNull
  public final LinearLayout llLotIdSort;

  @NonNull
  public final ImageView ivLotIdSort;

  @NonNull
  public final LinearLayout llStartPriceSort;

  @NonNull
  public final ImageView ivStartPriceSort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView btnDepositJingpai;

  /**
   * Private, so bind is the only way to build an instance, and it passes a found view for every
   * parameter.
   */
  private ActivityAuctionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBackevent, @NonNull TextView tvTitle, @NonNull ImageView ivShare,
      @NonNull ImageView ivHelp, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView ivCover,
      @NonNull TextView tvSessionName, @NonNull TextView tvAddress, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull LinearLayout llCountDown,
      @NonNull TextView tvCountDownLabel, @NonNull TextView tvHour, @NonNull TextView tvMinute,
      @NonNull TextView tvSecond, @NonNull LinearLayout llAppoint, @NonNull TextView tvRemind,
      @NonNull LinearLayout llBidCount, @NonNull TextView tvBidCount,
      @NonNull TextView tvCommission, @NonNull TextView tvLotCount, @NonNull TextView tvViews,
      @NonNull TextView tvBidTotal, @NonNull TextView tvQuota, @NonNull LinearLayout ll14,
      @NonNull LinearLayout llBook, @NonNull LinearLayout llLotIdSort,
      @NonNull ImageView ivLotIdSort, @NonNull LinearLayout llStartPriceSort,
      @NonNull ImageView ivStartPriceSort, @NonNull RecyclerView recyclerView,
      @NonNull TextView btnDepositJingpai) {
    this.rootView = rootView;
    this.ivBackevent = ivBackevent;
    this.tvTitle = tvTitle;
    this.ivShare = ivShare;
    this.ivHelp = ivHelp;
    this.refreshLayout = refreshLayout;
    this.nestedScrollView = nestedScrollView;
    this.ivCover = ivCover;
    this.tvSessionName = tvSessionName;
    this.tvAddress = tvAddress;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.llCountDown = llCountDown;
    this.tvCountDownLabel = tvCountDownLabel;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.llAppoint = llAppoint;
    this.tvRemind = tvRemind;
    this.llBidCount = llBidCount;
    this.tvBidCount = tvBidCount;
    this.tvCommission = tvCommission;
    this.tvLotCount = tvLotCount;
    this.tvViews = tvViews;
    this.tvBidTotal = tvBidTotal;
    this.tvQuota = tvQuota;
    this.ll14 = ll14;
    this.llBook = llBook;
    this.llLotIdSort = llLotIdSort;
    this.ivLotIdSort = ivLotIdSort;
    this.llStartPriceSort = llStartPriceSort;
    this.ivStartPriceSort = ivStartPriceSort;
    this.recyclerView = recyclerView;
    this.btnDepositJingpai = btnDepositJingpai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuctionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuctionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns this layout's own root, not the parent, and that root is the
    // view bind expects; attaching happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_auction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuctionDetailBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    // The labelled block gives one success exit, the return at its end, and sends every failed
    // lookup to the single throw after it.
    missingId: {
      // The first id checked; if it is missing, nothing else is looked up and the message names
      // iv_backevent.
      id = R.id.iv_backevent;
      ImageView ivBackevent = rootView.findViewById(id);
      if (ivBackevent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = rootView.findViewById(id);
      if (ivHelp == null) {
        break missingId;
      }

      // refresh_layout is an app-wide id constant that other layouts use too; the search covers
      // only rootView and its descendants, so it finds this layout's view.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      // Assigned as NestedScrollView; a view with this id of another class throws
      // ClassCastException at this assignment instead of giving null.
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_session_name;
      TextView tvSessionName = rootView.findViewById(id);
      if (tvSessionName == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // A lookup that fails here stops the chain before the countdown labels and digit views that
      // follow are checked.
      id = R.id.ll_count_down;
      LinearLayout llCountDown = rootView.findViewById(id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.tv_count_down_label;
      TextView tvCountDownLabel = rootView.findViewById(id);
      if (tvCountDownLabel == null) {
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

      id = R.id.ll_appoint;
      LinearLayout llAppoint = rootView.findViewById(id);
      if (llAppoint == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = rootView.findViewById(id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.ll_bid_count;
      LinearLayout llBidCount = rootView.findViewById(id);
      if (llBidCount == null) {
        break missingId;
      }

      id = R.id.tv_bid_count;
      TextView tvBidCount = rootView.findViewById(id);
      if (tvBidCount == null) {
        break missingId;
      }

      id = R.id.tv_commission;
      TextView tvCommission = rootView.findViewById(id);
      if (tvCommission == null) {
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

      id = R.id.tv_bid_total;
      TextView tvBidTotal = rootView.findViewById(id);
      if (tvBidTotal == null) {
        break missingId;
      }

      id = R.id.tv_quota;
      TextView tvQuota = rootView.findViewById(id);
      if (tvQuota == null) {
        break missingId;
      }

      // The odd id ll_14 is used exactly as declared; renaming it in the layout changes the
      // generated constant that this line needs.
      id = R.id.ll_14;
      LinearLayout ll14 = rootView.findViewById(id);
      if (ll14 == null) {
        break missingId;
      }

      id = R.id.ll_book;
      LinearLayout llBook = rootView.findViewById(id);
      if (llBook == null) {
        break missingId;
      }

      id = R.id.ll_lot_id_sort;
      LinearLayout llLotIdSort = rootView.findViewById(id);
      if (llLotIdSort == null) {
        break missingId;
      }

      id = R.id.iv_lot_id_sort;
      ImageView ivLotIdSort = rootView.findViewById(id);
      if (ivLotIdSort == null) {
        break missingId;
      }

      id = R.id.ll_start_price_sort;
      LinearLayout llStartPriceSort = rootView.findViewById(id);
      if (llStartPriceSort == null) {
        break missingId;
      }

      id = R.id.iv_start_price_sort;
      ImageView ivStartPriceSort = rootView.findViewById(id);
      if (ivStartPriceSort == null) {
        break missingId;
      }

      // The same recycler_view constant appears in other bindings; findViewById here returns the
      // match under this root, or the first one it meets if the layout had two.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The last lookup; if this view is missing, every earlier view was found and still no
      // binding is returned.
      id = R.id.btn_deposit_jingpai;
      TextView btnDepositJingpai = rootView.findViewById(id);
      if (btnDepositJingpai == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many of them are TextViews, so
      // swapping two of those would compile but fill the wrong fields.
      return new ActivityAuctionDetailBinding((LinearLayout) rootView, ivBackevent, tvTitle,
          ivShare, ivHelp, refreshLayout, nestedScrollView, ivCover, tvSessionName, tvAddress,
          tvStatus, tvTime, llCountDown, tvCountDownLabel, tvHour, tvMinute, tvSecond, llAppoint,
          tvRemind, llBidCount, tvBidCount, tvCommission, tvLotCount, tvViews, tvBidTotal, tvQuota,
          ll14, llBook, llLotIdSort, ivLotIdSort, llStartPriceSort, ivStartPriceSort, recyclerView,
          btnDepositJingpai);
    }
    // id holds the value set just before the failed lookup, so a missing tv_quota, with all
    // earlier views present, is reported by the name tv_quota.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
