/*
 * Binds the activity_user_msg_list screen: a nested title bar binding, three LinearLayout entries
 * with two plain-View dots, a SmartRefreshLayout, a MultiStateView and a RecyclerView. inflate
 * hands the inflated root to bind. bind resolves the nine ids in field order, wraps title_bar in
 * its own binding, and constructs the object only when nothing is missing. A missing id ends the
 * search and is reported by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;
import com.ixnotix.dingzang.views.load_state_view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds res/layout/activity_user_msg_list.xml.
 */
public final class UserMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final LinearLayout systemItem;

  /**
   * systemUnreadDot and orderUnreadDot are plain Views. serviceItem has no matching dot field, so
   * the binding offers no dot for it.
   */
  @NonNull
  public final View systemUnreadDot;

  @NonNull
  public final LinearLayout orderItem;

  @NonNull
  public final View orderUnreadDot;

  @NonNull
  public final LinearLayout serviceItem;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Ten parameters, several of them next to others of the same type (LinearLayout and View pairs).
   * The call in bind must pass them in exactly this order.
   */
  private UserMsgListBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar,
      @NonNull LinearLayout systemItem, @NonNull View systemUnreadDot,
      @NonNull LinearLayout orderItem, @NonNull View orderUnreadDot,
      @NonNull LinearLayout serviceItem, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.systemItem = systemItem;
    this.systemUnreadDot = systemUnreadDot;
    this.orderItem = orderItem;
    this.orderUnreadDot = orderUnreadDot;
    this.serviceItem = serviceItem;
    this.refreshLayout = refreshLayout;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMsgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached; parent, when given, lends its layout params. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_user_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMsgListBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      // TitleBarBinding.bind runs before the remaining lookups. Anything it throws escapes before
      // system_item is checked and is not turned into this method's missing-id message.
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

      id = R.id.system_item;
      LinearLayout systemItem = rootView.findViewById(id);
      if (systemItem == null) {
        break missingId;
      }

      id = R.id.system_unread_dot;
      View systemUnreadDot = rootView.findViewById(id);
      if (systemUnreadDot == null) {
        break missingId;
      }

      id = R.id.order_item;
      LinearLayout orderItem = rootView.findViewById(id);
      if (orderItem == null) {
        break missingId;
      }

      id = R.id.order_unread_dot;
      View orderUnreadDot = rootView.findViewById(id);
      if (orderUnreadDot == null) {
        break missingId;
      }

      id = R.id.service_item;
      LinearLayout serviceItem = rootView.findViewById(id);
      if (serviceItem == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // findViewById searches the whole tree under the root, so refresh_layout, multi_state_view
      // and recycler_view are found however deeply they are nested, including inside one another.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.multi_state_view;
      MultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new UserMsgListBinding((LinearLayout) rootView, titleBar, systemItem, systemUnreadDot,
          orderItem, orderUnreadDot, serviceItem, refreshLayout, multiStateView, recyclerView);
    }
    // Turns id into package:type/entry form. For a missing refresh_layout, the message ends with
    // id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
