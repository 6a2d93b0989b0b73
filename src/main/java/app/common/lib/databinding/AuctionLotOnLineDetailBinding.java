/*
 * Holds the views of the online lot detail screen, each looked up once by id, so callers use typed
 * fields instead of searching the tree. inflate builds the layout from activity_lot_online_detail
 * and passes its root to bind. bind looks up the ids in a fixed order and then either builds the
 * binding or throws, naming the first id it could not find. Every field is non-null once the
 * binding is built, and the root must be a LinearLayout.
 */
package app.common.lib.databinding;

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
 * Binds res/layout/activity_lot_online_detail.xml.
 */
public final class AuctionLotOnLineDetailBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. It is the same view that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from R.id.iv_back. Like every field here, it is assigned once in the constructor and
   * never replaced.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivClose;

  /**
   * Comes from R.id.refresh_layout and is typed as the SmartRefreshLayout library class, so the
   * element in the layout must be of that class.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Comes from R.id.banner and is typed MZBannerView, so the layout's element under that id must
   * be an MZBannerView or a subclass.
   */
  @NonNull
  public final MZBannerView banner;

  @NonNull
  public final ImageView ivSessionCover;

  @NonNull
  public final TextView tvSessionTitle;

  @NonNull
  public final TextView tvSessionStatus;

  @NonNull
  public final TextView tvSessionTime;

  @NonNull
  public final TextView tvSessionBidCount;

  @NonNull
  public final TextView tvLotStatus;

  @NonNull
  public final LinearLayout layoutCountdown;

  @NonNull
  public final TextView tvCountdownLabel;

  /**
   * tvHour, tvMinute and tvSecond are three separate TextViews, found under tv_hour, tv_minute and
   * tv_second.
   */
  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  /**
   * Comes from R.id.tv_refresh and is typed TextView. The element in the layout must be a TextView
   * or a subclass, otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvLotTimeLabel;

  @NonNull
  public final TextView tvLotTime;

  @NonNull
  public final LinearLayout layoutCurrentPrice;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvBidCount;

  @NonNull
  public final TextView tvLotNumber;

  @NonNull
  public final TextView tvLotName;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvStartPrice;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvDating;

  @NonNull
  public final TextView tvAppearance;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvValuation;

  @NonNull
  public final TextView tvDesc;

  /**
   * Found under R.id.item_five, not under an id that matches the field's name. A rename on either
   * side must keep the two in step.
   */
  @NonNull
  public final LinearLayout layoutAuctionRule;

  @NonNull
  public final LinearLayout layoutBidLadder;

  @NonNull
  public final LinearLayout layoutAuctionNotice;

  @NonNull
  public final LinearLayout layoutBidHistory;

  @NonNull
  public final LinearLayout layoutBidRecord;

  /**
   * Comes from R.id.rv_bid_history. A RecyclerView shows no rows until the screen gives it a
   * layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView rvBidHistory;

  /**
   * Comes from R.id.layout_action and is typed LinearLayout. The text is the separate tvAction
   * field, found under tv_action.
   */
  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final TextView tvAction;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked that every
   * argument is non-null.
   */
  private AuctionLotOnLineDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull ImageView ivClose,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MZBannerView banner,
      @NonNull ImageView ivSessionCover, @NonNull TextView tvSessionTitle,
      @NonNull TextView tvSessionStatus, @NonNull TextView tvSessionTime,
      @NonNull TextView tvSessionBidCount, @NonNull TextView tvLotStatus,
      @NonNull LinearLayout layoutCountdown, @NonNull TextView tvCountdownLabel,
      @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvSecond,
      @NonNull TextView tvRefresh, @NonNull TextView tvLotTimeLabel, @NonNull TextView tvLotTime,
      @NonNull LinearLayout layoutCurrentPrice, @NonNull TextView tvCurrentPrice,
      @NonNull TextView tvBidCount, @NonNull TextView tvLotNumber, @NonNull TextView tvLotName,
      @NonNull TextView tvRatio, @NonNull TextView tvStartPrice, @NonNull TextView tvCommission,
      @NonNull TextView tvDating, @NonNull TextView tvAppearance, @NonNull TextView tvSize,
      @NonNull TextView tvValuation, @NonNull TextView tvDesc,
      @NonNull LinearLayout layoutAuctionRule, @NonNull LinearLayout layoutBidLadder,
      @NonNull LinearLayout layoutAuctionNotice, @NonNull LinearLayout layoutBidHistory,
      @NonNull LinearLayout layoutBidRecord, @NonNull RecyclerView rvBidHistory,
      @NonNull LinearLayout layoutAction, @NonNull TextView tvAction) {
    // Plain assignments in parameter order. Nothing here checks for null, because bind did that
    // already.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivClose = ivClose;
    this.refreshLayout = refreshLayout;
    this.banner = banner;
    this.ivSessionCover = ivSessionCover;
    this.tvSessionTitle = tvSessionTitle;
    this.tvSessionStatus = tvSessionStatus;
    this.tvSessionTime = tvSessionTime;
    this.tvSessionBidCount = tvSessionBidCount;
    this.tvLotStatus = tvLotStatus;
    this.layoutCountdown = layoutCountdown;
    this.tvCountdownLabel = tvCountdownLabel;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.tvRefresh = tvRefresh;
    this.tvLotTimeLabel = tvLotTimeLabel;
    this.tvLotTime = tvLotTime;
    this.layoutCurrentPrice = layoutCurrentPrice;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvBidCount = tvBidCount;
    this.tvLotNumber = tvLotNumber;
    this.tvLotName = tvLotName;
    this.tvRatio = tvRatio;
    this.tvStartPrice = tvStartPrice;
    this.tvCommission = tvCommission;
    this.tvDating = tvDating;
    this.tvAppearance = tvAppearance;
    this.tvSize = tvSize;
    this.tvValuation = tvValuation;
    this.tvDesc = tvDesc;
    this.layoutAuctionRule = layoutAuctionRule;
    this.layoutBidLadder = layoutBidLadder;
    this.layoutAuctionNotice = layoutAuctionNotice;
    this.layoutBidHistory = layoutBidHistory;
    this.layoutBidRecord = layoutBidRecord;
    this.rvBidHistory = rvBidHistory;
    this.layoutAction = layoutAction;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout rather than View, so callers get the root without casting.
    return rootView;
  }

  @NonNull
  public static AuctionLotOnLineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout width and height attributes have nothing to become
    // layout parameters for, and they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionLotOnLineDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attachToParent is true: the parent only supplies layout parameters
    // here, and the attaching happens below.
    View root = inflater.inflate(R.layout.activity_lot_online_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs after the root has been attached, when it is attached, and the lookups search the
    // same subtree either way.
    return bind(root);
  }

  @NonNull
  public static AuctionLotOnLineDetailBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      // findViewById searches rootView and all its descendants. The result's class is checked only
      // at this assignment, so a view of another class throws ClassCastException instead of
      // breaking out.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Lookups run in declaration order. If both banner and tv_desc are missing, the error names
      // banner.
      id = R.id.banner;
      MZBannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_session_cover;
      ImageView ivSessionCover = rootView.findViewById(id);
      if (ivSessionCover == null) {
        break missingId;
      }

      id = R.id.tv_session_title;
      TextView tvSessionTitle = rootView.findViewById(id);
      if (tvSessionTitle == null) {
        break missingId;
      }

      id = R.id.tv_session_status;
      TextView tvSessionStatus = rootView.findViewById(id);
      if (tvSessionStatus == null) {
        break missingId;
      }

      id = R.id.tv_session_time;
      TextView tvSessionTime = rootView.findViewById(id);
      if (tvSessionTime == null) {
        break missingId;
      }

      id = R.id.tv_session_bid_count;
      TextView tvSessionBidCount = rootView.findViewById(id);
      if (tvSessionBidCount == null) {
        break missingId;
      }

      id = R.id.tv_lot_status;
      TextView tvLotStatus = rootView.findViewById(id);
      if (tvLotStatus == null) {
        break missingId;
      }

      id = R.id.layout_countdown;
      LinearLayout layoutCountdown = rootView.findViewById(id);
      if (layoutCountdown == null) {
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

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_lot_time_label;
      TextView tvLotTimeLabel = rootView.findViewById(id);
      if (tvLotTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_lot_time;
      TextView tvLotTime = rootView.findViewById(id);
      if (tvLotTime == null) {
        break missingId;
      }

      id = R.id.layout_current_price;
      LinearLayout layoutCurrentPrice = rootView.findViewById(id);
      if (layoutCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = rootView.findViewById(id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_bid_count;
      TextView tvBidCount = rootView.findViewById(id);
      if (tvBidCount == null) {
        break missingId;
      }

      id = R.id.tv_lot_number;
      TextView tvLotNumber = rootView.findViewById(id);
      if (tvLotNumber == null) {
        break missingId;
      }

      id = R.id.tv_lot_name;
      TextView tvLotName = rootView.findViewById(id);
      if (tvLotName == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = rootView.findViewById(id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_start_price;
      TextView tvStartPrice = rootView.findViewById(id);
      if (tvStartPrice == null) {
        break missingId;
      }

      id = R.id.tv_commission;
      TextView tvCommission = rootView.findViewById(id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tv_dating;
      TextView tvDating = rootView.findViewById(id);
      if (tvDating == null) {
        break missingId;
      }

      id = R.id.tv_appearance;
      TextView tvAppearance = rootView.findViewById(id);
      if (tvAppearance == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_valuation;
      TextView tvValuation = rootView.findViewById(id);
      if (tvValuation == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The lookup for layoutAuctionRule uses item_five, so an error from this step names
      // item_five.
      id = R.id.item_five;
      LinearLayout layoutAuctionRule = rootView.findViewById(id);
      if (layoutAuctionRule == null) {
        break missingId;
      }

      id = R.id.layout_bid_ladder;
      LinearLayout layoutBidLadder = rootView.findViewById(id);
      if (layoutBidLadder == null) {
        break missingId;
      }

      id = R.id.layout_auction_notice;
      LinearLayout layoutAuctionNotice = rootView.findViewById(id);
      if (layoutAuctionNotice == null) {
        break missingId;
      }

      id = R.id.layout_bid_history;
      LinearLayout layoutBidHistory = rootView.findViewById(id);
      if (layoutBidHistory == null) {
        break missingId;
      }

      id = R.id.layout_bid_record;
      LinearLayout layoutBidRecord = rootView.findViewById(id);
      if (layoutBidRecord == null) {
        break missingId;
      }

      // The history list is required like every other view here, so a layout without
      // rv_bid_history cannot be bound at all.
      id = R.id.rv_bid_history;
      RecyclerView rvBidHistory = rootView.findViewById(id);
      if (rvBidHistory == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = rootView.findViewById(id);
      if (layoutAction == null) {
        break missingId;
      }

      // The final lookup. Getting past it means every lookup above succeeded.
      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Many neighbouring
      // parameters share a type, so a swap would still compile and wire the wrong view. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      return new AuctionLotOnLineDetailBinding((LinearLayout) rootView, ivBack, ivShare, ivClose,
          refreshLayout, banner, ivSessionCover, tvSessionTitle, tvSessionStatus, tvSessionTime,
          tvSessionBidCount, tvLotStatus, layoutCountdown, tvCountdownLabel, tvHour, tvMinute,
          tvSecond, tvRefresh, tvLotTimeLabel, tvLotTime, layoutCurrentPrice, tvCurrentPrice,
          tvBidCount, tvLotNumber, tvLotName, tvRatio, tvStartPrice, tvCommission, tvDating,
          tvAppearance, tvSize, tvValuation, tvDesc, layoutAuctionRule, layoutBidLadder,
          layoutAuctionNotice, layoutBidHistory, layoutBidRecord, rvBidHistory, layoutAction,
          tvAction);
    }
    // getResourceName gives the full package:id/entry form. For example, the message ends in
    // id/iv_close when that view was the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it surfaces as a crash at inflate or bind time unless a
    // caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
