/*
 * Holds the views of the offline lot detail screen, each looked up once by id, so callers use
 * typed fields instead of searching the tree. inflate builds the layout from
 * activity_lot_offline_detail and passes its root to bind. bind looks up the ids in a fixed order
 * and then either builds the binding or throws, naming the first id it could not find. Every field
 * is non-null once the binding is built, and the root must be a LinearLayout.
 */
package app.client.core.databinding;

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
 * Binds res/layout/activity_lot_offline_detail.xml.
 */
public final class AuctionLotOffLineDetailBinding implements ViewBinding {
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
  public final ImageView ivFinish;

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
  public final LinearLayout layoutSessionInfo;

  @NonNull
  public final ImageView ivSessionCover;

  @NonNull
  public final TextView tvSessionTitle;

  @NonNull
  public final TextView tvSessionStatus;

  @NonNull
  public final LinearLayout layoutSessionTime;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvSessionBidCount;

  @NonNull
  public final LinearLayout layoutCountDown;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Comes from R.id.btn_reload and is typed TextView. The element in the layout must be a TextView
   * or a subclass, otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnReload;

  @NonNull
  public final LinearLayout layoutCurrentPrice;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvBidCount;

  @NonNull
  public final TextView tvLotNo;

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
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ImageView ivRules;

  @NonNull
  public final ImageView ivLadderkiddingRules;

  @NonNull
  public final ImageView ivIntroduction;

  @NonNull
  public final LinearLayout layoutBidRecord;

  /**
   * Comes from R.id.rv_bid_history. A RecyclerView shows no rows until the screen gives it a
   * layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView rvBidHistory;

  @NonNull
  public final LinearLayout layoutOffline;

  @NonNull
  public final LinearLayout layoutBidRest;

  /**
   * Comes from R.id.btn_pay_advance and is typed LinearLayout, not a button class.
   */
  @NonNull
  public final LinearLayout btnPayAdvance;

  @NonNull
  public final TextView tvPayAdvance;

  @NonNull
  public final ImageView ivCancelAdvance;

  @NonNull
  public final TextView tvBidNow;

  /**
   * Comes from R.id.tv_bid_now_click and is typed LinearLayout. The TextView is the separate
   * tvBidNow field, found under tv_bid_now.
   */
  @NonNull
  public final LinearLayout tvBidNowClick;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked that every
   * argument is non-null.
   */
  private AuctionLotOffLineDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull ImageView ivFinish,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MZBannerView banner,
      @NonNull LinearLayout layoutSessionInfo, @NonNull ImageView ivSessionCover,
      @NonNull TextView tvSessionTitle, @NonNull TextView tvSessionStatus,
      @NonNull LinearLayout layoutSessionTime, @NonNull TextView tvTimeLabel,
      @NonNull TextView tvTime, @NonNull TextView tvSessionBidCount,
      @NonNull LinearLayout layoutCountDown, @NonNull ImageView ivRefresh,
      @NonNull TextView btnReload, @NonNull LinearLayout layoutCurrentPrice,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvBidCount, @NonNull TextView tvLotNo,
      @NonNull TextView tvLotName, @NonNull TextView tvRatio, @NonNull TextView tvStartPrice,
      @NonNull TextView tvCommission, @NonNull TextView tvDating, @NonNull TextView tvAppearance,
      @NonNull TextView tvSize, @NonNull TextView tvValuation, @NonNull TextView tvStartTime,
      @NonNull TextView tvDesc, @NonNull ImageView ivRules, @NonNull ImageView ivLadderkiddingRules,
      @NonNull ImageView ivIntroduction, @NonNull LinearLayout layoutBidRecord,
      @NonNull RecyclerView rvBidHistory, @NonNull LinearLayout layoutOffline,
      @NonNull LinearLayout layoutBidRest, @NonNull LinearLayout btnPayAdvance,
      @NonNull TextView tvPayAdvance, @NonNull ImageView ivCancelAdvance,
      @NonNull TextView tvBidNow, @NonNull LinearLayout tvBidNowClick) {
    // Plain assignments in parameter order. Nothing here checks for null, because bind did that
    // already.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivFinish = ivFinish;
    this.refreshLayout = refreshLayout;
    this.banner = banner;
    this.layoutSessionInfo = layoutSessionInfo;
    this.ivSessionCover = ivSessionCover;
    this.tvSessionTitle = tvSessionTitle;
    this.tvSessionStatus = tvSessionStatus;
    this.layoutSessionTime = layoutSessionTime;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTime = tvTime;
    this.tvSessionBidCount = tvSessionBidCount;
    this.layoutCountDown = layoutCountDown;
    this.ivRefresh = ivRefresh;
    this.btnReload = btnReload;
    this.layoutCurrentPrice = layoutCurrentPrice;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvBidCount = tvBidCount;
    this.tvLotNo = tvLotNo;
    this.tvLotName = tvLotName;
    this.tvRatio = tvRatio;
    this.tvStartPrice = tvStartPrice;
    this.tvCommission = tvCommission;
    this.tvDating = tvDating;
    this.tvAppearance = tvAppearance;
    this.tvSize = tvSize;
    this.tvValuation = tvValuation;
    this.tvStartTime = tvStartTime;
    this.tvDesc = tvDesc;
    this.ivRules = ivRules;
    this.ivLadderkiddingRules = ivLadderkiddingRules;
    this.ivIntroduction = ivIntroduction;
    this.layoutBidRecord = layoutBidRecord;
    this.rvBidHistory = rvBidHistory;
    this.layoutOffline = layoutOffline;
    this.layoutBidRest = layoutBidRest;
    this.btnPayAdvance = btnPayAdvance;
    this.tvPayAdvance = tvPayAdvance;
    this.ivCancelAdvance = ivCancelAdvance;
    this.tvBidNow = tvBidNow;
    this.tvBidNowClick = tvBidNowClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout rather than View, so callers get the root without casting.
    return rootView;
  }

  @NonNull
  public static AuctionLotOffLineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout width and height attributes have nothing to become
    // layout parameters for, and they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionLotOffLineDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attachToParent is true: the parent only supplies layout parameters
    // here, and the attaching happens below.
    View root = inflater.inflate(R.layout.activity_lot_offline_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs after the root has been attached, when it is attached, and the lookups search the
    // same subtree either way.
    return bind(root);
  }

  @NonNull
  public static AuctionLotOffLineDetailBinding bind(@NonNull View rootView) {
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

      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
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

      id = R.id.layout_session_info;
      LinearLayout layoutSessionInfo = rootView.findViewById(id);
      if (layoutSessionInfo == null) {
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

      id = R.id.layout_session_time;
      LinearLayout layoutSessionTime = rootView.findViewById(id);
      if (layoutSessionTime == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = rootView.findViewById(id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_session_bid_count;
      TextView tvSessionBidCount = rootView.findViewById(id);
      if (tvSessionBidCount == null) {
        break missingId;
      }

      id = R.id.layout_count_down;
      LinearLayout layoutCountDown = rootView.findViewById(id);
      if (layoutCountDown == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      TextView btnReload = rootView.findViewById(id);
      if (btnReload == null) {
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

      id = R.id.tv_lot_no;
      TextView tvLotNo = rootView.findViewById(id);
      if (tvLotNo == null) {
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

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.iv_rules;
      ImageView ivRules = rootView.findViewById(id);
      if (ivRules == null) {
        break missingId;
      }

      id = R.id.iv_ladderkidding_rules;
      ImageView ivLadderkiddingRules = rootView.findViewById(id);
      if (ivLadderkiddingRules == null) {
        break missingId;
      }

      id = R.id.iv_introduction;
      ImageView ivIntroduction = rootView.findViewById(id);
      if (ivIntroduction == null) {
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

      id = R.id.layout_offline;
      LinearLayout layoutOffline = rootView.findViewById(id);
      if (layoutOffline == null) {
        break missingId;
      }

      id = R.id.layout_bid_rest;
      LinearLayout layoutBidRest = rootView.findViewById(id);
      if (layoutBidRest == null) {
        break missingId;
      }

      id = R.id.btn_pay_advance;
      LinearLayout btnPayAdvance = rootView.findViewById(id);
      if (btnPayAdvance == null) {
        break missingId;
      }

      id = R.id.tv_pay_advance;
      TextView tvPayAdvance = rootView.findViewById(id);
      if (tvPayAdvance == null) {
        break missingId;
      }

      id = R.id.iv_cancel_advance;
      ImageView ivCancelAdvance = rootView.findViewById(id);
      if (ivCancelAdvance == null) {
        break missingId;
      }

      id = R.id.tv_bid_now;
      TextView tvBidNow = rootView.findViewById(id);
      if (tvBidNow == null) {
        break missingId;
      }

      // The final lookup. Getting past it means every lookup above succeeded.
      id = R.id.tv_bid_now_click;
      LinearLayout tvBidNowClick = rootView.findViewById(id);
      if (tvBidNowClick == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Many neighbouring
      // parameters share a type, so a swap would still compile and wire the wrong view. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      return new AuctionLotOffLineDetailBinding((LinearLayout) rootView, ivBack, ivShare, ivFinish,
          refreshLayout, banner, layoutSessionInfo, ivSessionCover, tvSessionTitle, tvSessionStatus,
          layoutSessionTime, tvTimeLabel, tvTime, tvSessionBidCount, layoutCountDown, ivRefresh,
          btnReload, layoutCurrentPrice, tvCurrentPrice, tvBidCount, tvLotNo, tvLotName, tvRatio,
          tvStartPrice, tvCommission, tvDating, tvAppearance, tvSize, tvValuation, tvStartTime,
          tvDesc, ivRules, ivLadderkiddingRules, ivIntroduction, layoutBidRecord, rvBidHistory,
          layoutOffline, layoutBidRest, btnPayAdvance, tvPayAdvance, ivCancelAdvance, tvBidNow,
          tvBidNowClick);
    }
    // getResourceName gives the full package:id/entry form. For example, the message ends in
    // id/iv_share when that view was the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it surfaces as a crash at inflate or bind time unless a
    // caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
