/*
 * Gives the fragment_mine screen typed access to its views: the refresh container; the user info
 * and login views; the authentication panels; the shop, collection, wallet and account entries;
 * and rows for buy and sell orders with their lin layouts and tv texts. inflate creates the layout
 * unattached, optionally adds it to parent, and passes the root to bind. bind looks up 52 ids one
 * by one in a fixed order. The first lookup that returns null ends the labeled block, and a
 * NullPointerException naming that id is thrown. A returned binding therefore has every field set.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds res/layout/fragment_mine.xml.
 */
public final class MineBinding implements ViewBinding {
  /**
   * Root of fragment_mine: the very view that bind received and the one getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A SmartRefreshLayout from the SmartRefresh library. Like every field here, it is found by id
   * in bind and not created by this class.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Header views: the user info row, avatar, nickname, settings icon and login text. btnLogin is
   * typed as TextView rather than Button, so only TextView members are reachable through it.
   */
  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final TextView btnLogin;

  /**
   * Authentication views. The binding only stores them, so showing the authenticated or
   * unauthenticated panels and setting tvAuthenStatus or tvAuthenFailed is left to whoever holds
   * the binding.
   */
  @NonNull
  public final LinearLayout layoutUserStatus;

  @NonNull
  public final LinearLayout layoutAuthenticated;

  @NonNull
  public final LinearLayout layoutUnauthenticated;

  @NonNull
  public final TextView tvAuthenStatus;

  @NonNull
  public final TextView tvAuthenFailed;

  @NonNull
  public final LinearLayout layoutToAuthen;

  /**
   * Like btnLogin, this is typed as a TextView.
   */
  @NonNull
  public final TextView btnRealNameAuthen;

  /**
   * Shop entry views. layoutShopEntry, layoutShop, tvEnterShop and layoutOpenShop are each a
   * separate lookup, so removing any one of them from the layout makes bind fail.
   */
  @NonNull
  public final LinearLayout layoutShopEntry;

  @NonNull
  public final LinearLayout layoutShop;

  @NonNull
  public final TextView tvEnterShop;

  @NonNull
  public final LinearLayout layoutOpenShop;

  /**
   * Collection, wallet and account entries. tvAddCollection is the only TextView among them.
   */
  @NonNull
  public final LinearLayout layoutCollectList;

  @NonNull
  public final LinearLayout layoutUserCollect;

  @NonNull
  public final TextView tvAddCollection;

  @NonNull
  public final LinearLayout layoutWallet;

  @NonNull
  public final LinearLayout layoutAccountManage;

  /**
   * Buy-order fields start here. Each status row from unpay to unconfirm has three fields with a
   * matching suffix: the row layout, a lin layout and a tv text, looked up in that order.
   */
  @NonNull
  public final LinearLayout layoutBuyOrderAll;

  @NonNull
  public final LinearLayout layoutBuyOrderUnpay;

  @NonNull
  public final LinearLayout linBuyNoreadUnpay;

  @NonNull
  public final TextView tvBuyNoreadUnpay;

  @NonNull
  public final LinearLayout layoutBuyOrderUnsend;

  @NonNull
  public final LinearLayout linBuyNoreadUnsend;

  @NonNull
  public final TextView tvBuyNoreadUnsend;

  @NonNull
  public final LinearLayout layoutBuyOrderUnreceive;

  @NonNull
  public final LinearLayout linBuyNoreadUnreceive;

  @NonNull
  public final TextView tvBuyNoreadUnreceive;

  @NonNull
  public final LinearLayout layoutBuyOrderUnconfirm;

  @NonNull
  public final LinearLayout linBuyNoreadUnconfirm;

  @NonNull
  public final TextView tvBuyNoreadUnconfirm;

  /**
   * The buy refund row is followed by the unappraise lin and tv pair. No lin or tv field carries a
   * refund suffix.
   */
  @NonNull
  public final LinearLayout layoutBuyOrderRefund;

  @NonNull
  public final LinearLayout linBuyNoreadUnappraise;

  @NonNull
  public final TextView tvBuyNoreadUnappraise;

  /**
   * Sell-order fields follow the same row, lin, tv pattern as the buy side, in the same status
   * order.
   */
  @NonNull
  public final LinearLayout layoutSellOrderAll;

  @NonNull
  public final LinearLayout layoutSellOrderUnpay;

  @NonNull
  public final LinearLayout linSellNoreadUnpay;

  @NonNull
  public final TextView tvSellNoreadUnpay;

  @NonNull
  public final LinearLayout layoutSellOrderUnsend;

  @NonNull
  public final LinearLayout linSellNoreadUnsend;

  @NonNull
  public final TextView tvSellNoreadUnsend;

  /**
   * This is the only sell-side status row with no lin or tv pair, while its buy-side counterpart
   * has both.
   */
  @NonNull
  public final LinearLayout layoutSellOrderUnreceive;

  @NonNull
  public final LinearLayout layoutSellOrderUnconfirm;

  @NonNull
  public final LinearLayout linSellNoreadUnconfirm;

  @NonNull
  public final TextView tvSellNoreadUnconfirm;

  /**
   * As on the buy side, the sell refund row is followed by the unappraise lin and tv pair.
   */
  @NonNull
  public final LinearLayout layoutSellOrderRefund;

  @NonNull
  public final LinearLayout linSellNoreadUnappraise;

  @NonNull
  public final TextView tvSellNoreadUnappraise;

  /**
   * Private and called only from bind, so every argument arrives non-null. Many neighbouring
   * parameters share a type, so two swapped arguments would still compile. The call in bind must
   * therefore follow this order exactly.
   */
  private MineBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout layoutUserInfo, @NonNull ImageView imgAvatar,
      @NonNull TextView tvNickname, @NonNull ImageView imgSetting, @NonNull TextView btnLogin,
      @NonNull LinearLayout layoutUserStatus, @NonNull LinearLayout layoutAuthenticated,
      @NonNull LinearLayout layoutUnauthenticated, @NonNull TextView tvAuthenStatus,
      @NonNull TextView tvAuthenFailed, @NonNull LinearLayout layoutToAuthen,
      @NonNull TextView btnRealNameAuthen, @NonNull LinearLayout layoutShopEntry,
      @NonNull LinearLayout layoutShop, @NonNull TextView tvEnterShop,
      @NonNull LinearLayout layoutOpenShop, @NonNull LinearLayout layoutCollectList,
      @NonNull LinearLayout layoutUserCollect, @NonNull TextView tvAddCollection,
      @NonNull LinearLayout layoutWallet, @NonNull LinearLayout layoutAccountManage,
      @NonNull LinearLayout layoutBuyOrderAll, @NonNull LinearLayout layoutBuyOrderUnpay,
      @NonNull LinearLayout linBuyNoreadUnpay, @NonNull TextView tvBuyNoreadUnpay,
      @NonNull LinearLayout layoutBuyOrderUnsend, @NonNull LinearLayout linBuyNoreadUnsend,
      @NonNull TextView tvBuyNoreadUnsend, @NonNull LinearLayout layoutBuyOrderUnreceive,
      @NonNull LinearLayout linBuyNoreadUnreceive, @NonNull TextView tvBuyNoreadUnreceive,
      @NonNull LinearLayout layoutBuyOrderUnconfirm, @NonNull LinearLayout linBuyNoreadUnconfirm,
      @NonNull TextView tvBuyNoreadUnconfirm, @NonNull LinearLayout layoutBuyOrderRefund,
      @NonNull LinearLayout linBuyNoreadUnappraise, @NonNull TextView tvBuyNoreadUnappraise,
      @NonNull LinearLayout layoutSellOrderAll, @NonNull LinearLayout layoutSellOrderUnpay,
      @NonNull LinearLayout linSellNoreadUnpay, @NonNull TextView tvSellNoreadUnpay,
      @NonNull LinearLayout layoutSellOrderUnsend, @NonNull LinearLayout linSellNoreadUnsend,
      @NonNull TextView tvSellNoreadUnsend, @NonNull LinearLayout layoutSellOrderUnreceive,
      @NonNull LinearLayout layoutSellOrderUnconfirm, @NonNull LinearLayout linSellNoreadUnconfirm,
      @NonNull TextView tvSellNoreadUnconfirm, @NonNull LinearLayout layoutSellOrderRefund,
      @NonNull LinearLayout linSellNoreadUnappraise, @NonNull TextView tvSellNoreadUnappraise) {
    // Plain field copies: no view is read or changed during construction.
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.layoutUserInfo = layoutUserInfo;
    this.imgAvatar = imgAvatar;
    this.tvNickname = tvNickname;
    this.imgSetting = imgSetting;
    this.btnLogin = btnLogin;
    this.layoutUserStatus = layoutUserStatus;
    this.layoutAuthenticated = layoutAuthenticated;
    this.layoutUnauthenticated = layoutUnauthenticated;
    this.tvAuthenStatus = tvAuthenStatus;
    this.tvAuthenFailed = tvAuthenFailed;
    this.layoutToAuthen = layoutToAuthen;
    this.btnRealNameAuthen = btnRealNameAuthen;
    this.layoutShopEntry = layoutShopEntry;
    this.layoutShop = layoutShop;
    this.tvEnterShop = tvEnterShop;
    this.layoutOpenShop = layoutOpenShop;
    this.layoutCollectList = layoutCollectList;
    this.layoutUserCollect = layoutUserCollect;
    this.tvAddCollection = tvAddCollection;
    this.layoutWallet = layoutWallet;
    this.layoutAccountManage = layoutAccountManage;
    this.layoutBuyOrderAll = layoutBuyOrderAll;
    this.layoutBuyOrderUnpay = layoutBuyOrderUnpay;
    this.linBuyNoreadUnpay = linBuyNoreadUnpay;
    this.tvBuyNoreadUnpay = tvBuyNoreadUnpay;
    this.layoutBuyOrderUnsend = layoutBuyOrderUnsend;
    this.linBuyNoreadUnsend = linBuyNoreadUnsend;
    this.tvBuyNoreadUnsend = tvBuyNoreadUnsend;
    this.layoutBuyOrderUnreceive = layoutBuyOrderUnreceive;
    this.linBuyNoreadUnreceive = linBuyNoreadUnreceive;
    this.tvBuyNoreadUnreceive = tvBuyNoreadUnreceive;
    this.layoutBuyOrderUnconfirm = layoutBuyOrderUnconfirm;
    this.linBuyNoreadUnconfirm = linBuyNoreadUnconfirm;
    this.tvBuyNoreadUnconfirm = tvBuyNoreadUnconfirm;
    this.layoutBuyOrderRefund = layoutBuyOrderRefund;
    this.linBuyNoreadUnappraise = linBuyNoreadUnappraise;
    this.tvBuyNoreadUnappraise = tvBuyNoreadUnappraise;
    this.layoutSellOrderAll = layoutSellOrderAll;
    this.layoutSellOrderUnpay = layoutSellOrderUnpay;
    this.linSellNoreadUnpay = linSellNoreadUnpay;
    this.tvSellNoreadUnpay = tvSellNoreadUnpay;
    this.layoutSellOrderUnsend = layoutSellOrderUnsend;
    this.linSellNoreadUnsend = linSellNoreadUnsend;
    this.tvSellNoreadUnsend = tvSellNoreadUnsend;
    this.layoutSellOrderUnreceive = layoutSellOrderUnreceive;
    this.layoutSellOrderUnconfirm = layoutSellOrderUnconfirm;
    this.linSellNoreadUnconfirm = linSellNoreadUnconfirm;
    this.tvSellNoreadUnconfirm = tvSellNoreadUnconfirm;
    this.layoutSellOrderRefund = layoutSellOrderRefund;
    this.linSellNoreadUnappraise = linSellNoreadUnappraise;
    this.tvSellNoreadUnappraise = tvSellNoreadUnappraise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params. With attachToParent true, parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the missing-view check in bind also runs for freshly
    // inflated layouts.
    return bind(root);
  }

  @NonNull
  public static MineBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and the first null wins. If tv_nickname and btn_login were
      // both absent, the break happens at tv_nickname and the message names only that id.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = rootView.findViewById(id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = rootView.findViewById(id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // Each authentication view is required. bind has no optional lookups, so a layout variant
      // that leaves one of these out cannot be bound.
      id = R.id.layout_user_status;
      LinearLayout layoutUserStatus = rootView.findViewById(id);
      if (layoutUserStatus == null) {
        break missingId;
      }

      id = R.id.layout_authenticated;
      LinearLayout layoutAuthenticated = rootView.findViewById(id);
      if (layoutAuthenticated == null) {
        break missingId;
      }

      id = R.id.layout_unauthenticated;
      LinearLayout layoutUnauthenticated = rootView.findViewById(id);
      if (layoutUnauthenticated == null) {
        break missingId;
      }

      id = R.id.tv_authen_status;
      TextView tvAuthenStatus = rootView.findViewById(id);
      if (tvAuthenStatus == null) {
        break missingId;
      }

      id = R.id.tv_authen_failed;
      TextView tvAuthenFailed = rootView.findViewById(id);
      if (tvAuthenFailed == null) {
        break missingId;
      }

      id = R.id.layout_to_authen;
      LinearLayout layoutToAuthen = rootView.findViewById(id);
      if (layoutToAuthen == null) {
        break missingId;
      }

      id = R.id.btn_real_name_authen;
      TextView btnRealNameAuthen = rootView.findViewById(id);
      if (btnRealNameAuthen == null) {
        break missingId;
      }

      // Shop lookups: four separate ids, checked in the same order as the fields.
      id = R.id.layout_shop_entry;
      LinearLayout layoutShopEntry = rootView.findViewById(id);
      if (layoutShopEntry == null) {
        break missingId;
      }

      id = R.id.layout_shop;
      LinearLayout layoutShop = rootView.findViewById(id);
      if (layoutShop == null) {
        break missingId;
      }

      id = R.id.tv_enter_shop;
      TextView tvEnterShop = rootView.findViewById(id);
      if (tvEnterShop == null) {
        break missingId;
      }

      id = R.id.layout_open_shop;
      LinearLayout layoutOpenShop = rootView.findViewById(id);
      if (layoutOpenShop == null) {
        break missingId;
      }

      id = R.id.layout_collect_list;
      LinearLayout layoutCollectList = rootView.findViewById(id);
      if (layoutCollectList == null) {
        break missingId;
      }

      id = R.id.layout_user_collect;
      LinearLayout layoutUserCollect = rootView.findViewById(id);
      if (layoutUserCollect == null) {
        break missingId;
      }

      // tv_add_collection is looked up as a TextView, and the lookups for its surrounding entries
      // return LinearLayouts. The declared types must match the layout, or an assignment fails
      // with ClassCastException at this point.
      id = R.id.tv_add_collection;
      TextView tvAddCollection = rootView.findViewById(id);
      if (tvAddCollection == null) {
        break missingId;
      }

      id = R.id.layout_wallet;
      LinearLayout layoutWallet = rootView.findViewById(id);
      if (layoutWallet == null) {
        break missingId;
      }

      id = R.id.layout_account_manage;
      LinearLayout layoutAccountManage = rootView.findViewById(id);
      if (layoutAccountManage == null) {
        break missingId;
      }

      // Buy-order lookups come in groups of row, lin and tv for each status. A missing lin view
      // fails bind just as a missing row does.
      id = R.id.layout_buy_order_all;
      LinearLayout layoutBuyOrderAll = rootView.findViewById(id);
      if (layoutBuyOrderAll == null) {
        break missingId;
      }

      id = R.id.layout_buy_order_unpay;
      LinearLayout layoutBuyOrderUnpay = rootView.findViewById(id);
      if (layoutBuyOrderUnpay == null) {
        break missingId;
      }

      id = R.id.lin_buy_noread_unpay;
      LinearLayout linBuyNoreadUnpay = rootView.findViewById(id);
      if (linBuyNoreadUnpay == null) {
        break missingId;
      }

      id = R.id.tv_buy_noread_unpay;
      TextView tvBuyNoreadUnpay = rootView.findViewById(id);
      if (tvBuyNoreadUnpay == null) {
        break missingId;
      }

      id = R.id.layout_buy_order_unsend;
      LinearLayout layoutBuyOrderUnsend = rootView.findViewById(id);
      if (layoutBuyOrderUnsend == null) {
        break missingId;
      }

      id = R.id.lin_buy_noread_unsend;
      LinearLayout linBuyNoreadUnsend = rootView.findViewById(id);
      if (linBuyNoreadUnsend == null) {
        break missingId;
      }

      id = R.id.tv_buy_noread_unsend;
      TextView tvBuyNoreadUnsend = rootView.findViewById(id);
      if (tvBuyNoreadUnsend == null) {
        break missingId;
      }

      id = R.id.layout_buy_order_unreceive;
      LinearLayout layoutBuyOrderUnreceive = rootView.findViewById(id);
      if (layoutBuyOrderUnreceive == null) {
        break missingId;
      }

      id = R.id.lin_buy_noread_unreceive;
      LinearLayout linBuyNoreadUnreceive = rootView.findViewById(id);
      if (linBuyNoreadUnreceive == null) {
        break missingId;
      }

      id = R.id.tv_buy_noread_unreceive;
      TextView tvBuyNoreadUnreceive = rootView.findViewById(id);
      if (tvBuyNoreadUnreceive == null) {
        break missingId;
      }

      id = R.id.layout_buy_order_unconfirm;
      LinearLayout layoutBuyOrderUnconfirm = rootView.findViewById(id);
      if (layoutBuyOrderUnconfirm == null) {
        break missingId;
      }

      id = R.id.lin_buy_noread_unconfirm;
      LinearLayout linBuyNoreadUnconfirm = rootView.findViewById(id);
      if (linBuyNoreadUnconfirm == null) {
        break missingId;
      }

      id = R.id.tv_buy_noread_unconfirm;
      TextView tvBuyNoreadUnconfirm = rootView.findViewById(id);
      if (tvBuyNoreadUnconfirm == null) {
        break missingId;
      }

      // The refund row is looked up alone and then followed by the unappraise lin and tv.
      id = R.id.layout_buy_order_refund;
      LinearLayout layoutBuyOrderRefund = rootView.findViewById(id);
      if (layoutBuyOrderRefund == null) {
        break missingId;
      }

      id = R.id.lin_buy_noread_unappraise;
      LinearLayout linBuyNoreadUnappraise = rootView.findViewById(id);
      if (linBuyNoreadUnappraise == null) {
        break missingId;
      }

      id = R.id.tv_buy_noread_unappraise;
      TextView tvBuyNoreadUnappraise = rootView.findViewById(id);
      if (tvBuyNoreadUnappraise == null) {
        break missingId;
      }

      // Sell-order lookups mirror the buy block, except that layout_sell_order_unreceive is
      // followed directly by layout_sell_order_unconfirm, with no lin or tv in between.
      id = R.id.layout_sell_order_all;
      LinearLayout layoutSellOrderAll = rootView.findViewById(id);
      if (layoutSellOrderAll == null) {
        break missingId;
      }

      id = R.id.layout_sell_order_unpay;
      LinearLayout layoutSellOrderUnpay = rootView.findViewById(id);
      if (layoutSellOrderUnpay == null) {
        break missingId;
      }

      id = R.id.lin_sell_noread_unpay;
      LinearLayout linSellNoreadUnpay = rootView.findViewById(id);
      if (linSellNoreadUnpay == null) {
        break missingId;
      }

      id = R.id.tv_sell_noread_unpay;
      TextView tvSellNoreadUnpay = rootView.findViewById(id);
      if (tvSellNoreadUnpay == null) {
        break missingId;
      }

      id = R.id.layout_sell_order_unsend;
      LinearLayout layoutSellOrderUnsend = rootView.findViewById(id);
      if (layoutSellOrderUnsend == null) {
        break missingId;
      }

      id = R.id.lin_sell_noread_unsend;
      LinearLayout linSellNoreadUnsend = rootView.findViewById(id);
      if (linSellNoreadUnsend == null) {
        break missingId;
      }

      id = R.id.tv_sell_noread_unsend;
      TextView tvSellNoreadUnsend = rootView.findViewById(id);
      if (tvSellNoreadUnsend == null) {
        break missingId;
      }

      id = R.id.layout_sell_order_unreceive;
      LinearLayout layoutSellOrderUnreceive = rootView.findViewById(id);
      if (layoutSellOrderUnreceive == null) {
        break missingId;
      }

      id = R.id.layout_sell_order_unconfirm;
      LinearLayout layoutSellOrderUnconfirm = rootView.findViewById(id);
      if (layoutSellOrderUnconfirm == null) {
        break missingId;
      }

      id = R.id.lin_sell_noread_unconfirm;
      LinearLayout linSellNoreadUnconfirm = rootView.findViewById(id);
      if (linSellNoreadUnconfirm == null) {
        break missingId;
      }

      id = R.id.tv_sell_noread_unconfirm;
      TextView tvSellNoreadUnconfirm = rootView.findViewById(id);
      if (tvSellNoreadUnconfirm == null) {
        break missingId;
      }

      id = R.id.layout_sell_order_refund;
      LinearLayout layoutSellOrderRefund = rootView.findViewById(id);
      if (layoutSellOrderRefund == null) {
        break missingId;
      }

      id = R.id.lin_sell_noread_unappraise;
      LinearLayout linSellNoreadUnappraise = rootView.findViewById(id);
      if (linSellNoreadUnappraise == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 52 views were found.
      id = R.id.tv_sell_noread_unappraise;
      TextView tvSellNoreadUnappraise = rootView.findViewById(id);
      if (tvSellNoreadUnappraise == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only now, so a root of another type passes every lookup
      // and then throws ClassCastException here. The arguments follow the constructor's parameter
      // order.
      return new MineBinding((LinearLayout) rootView, refreshLayout, layoutUserInfo, imgAvatar,
          tvNickname, imgSetting, btnLogin, layoutUserStatus, layoutAuthenticated,
          layoutUnauthenticated, tvAuthenStatus, tvAuthenFailed, layoutToAuthen, btnRealNameAuthen,
          layoutShopEntry, layoutShop, tvEnterShop, layoutOpenShop, layoutCollectList,
          layoutUserCollect, tvAddCollection, layoutWallet, layoutAccountManage, layoutBuyOrderAll,
          layoutBuyOrderUnpay, linBuyNoreadUnpay, tvBuyNoreadUnpay, layoutBuyOrderUnsend,
          linBuyNoreadUnsend, tvBuyNoreadUnsend, layoutBuyOrderUnreceive, linBuyNoreadUnreceive,
          tvBuyNoreadUnreceive, layoutBuyOrderUnconfirm, linBuyNoreadUnconfirm,
          tvBuyNoreadUnconfirm, layoutBuyOrderRefund, linBuyNoreadUnappraise, tvBuyNoreadUnappraise,
          layoutSellOrderAll, layoutSellOrderUnpay, linSellNoreadUnpay, tvSellNoreadUnpay,
          layoutSellOrderUnsend, linSellNoreadUnsend, tvSellNoreadUnsend, layoutSellOrderUnreceive,
          layoutSellOrderUnconfirm, linSellNoreadUnconfirm, tvSellNoreadUnconfirm,
          layoutSellOrderRefund, linSellNoreadUnappraise, tvSellNoreadUnappraise);
    }
    // Reached only through a break. id holds the id whose lookup returned null, and
    // getResourceName turns it into the package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
