/*
 * Gives typed access to the views of the activity_account_info layout: a nested title bar binding,
 * three amount TextViews, two button TextViews, a refresh layout, a MultiStateView and a
 * RecyclerView. inflate creates the layout and hands its root to bind. bind checks each id in
 * field order and either returns a binding holding every view or throws a NullPointerException
 * naming the first missing id. The root must be a LinearLayout, because bind casts it.
 */
package app.ui.binding;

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
import com.ixnotix.dingzang.views.load_state_view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds res/layout/activity_account_info.xml.
 */
public final class ActivityAccountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding rather than a view: bind builds it by passing the view with id title_bar to
   * TitleBarBinding.bind, and that view's own children are reached through it.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView totalAmountView;

  @NonNull
  public final TextView availableAmountView;

  @NonNull
  public final TextView frozenAmountView;

  @NonNull
  public final TextView refundButton;

  @NonNull
  public final TextView depositButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityAccountInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding titleBar, @NonNull TextView totalAmountView,
      @NonNull TextView availableAmountView, @NonNull TextView frozenAmountView,
      @NonNull TextView refundButton, @NonNull TextView depositButton,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MultiStateView multiStateView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.totalAmountView = totalAmountView;
    this.availableAmountView = availableAmountView;
    this.frozenAmountView = frozenAmountView;
    this.refundButton = refundButton;
    this.depositButton = depositButton;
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
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, so it is neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout's own root, which bind needs; the parent only
    // supplies layout params until addView attaches it when asked.
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInfoBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      // Looked up as a plain View because its type is left to TitleBarBinding.bind; whatever that
      // call throws is not caught here and leaves this bind directly.
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

      id = R.id.total_amount_view;
      TextView totalAmountView = rootView.findViewById(id);
      if (totalAmountView == null) {
        break missingId;
      }

      id = R.id.available_amount_view;
      TextView availableAmountView = rootView.findViewById(id);
      if (availableAmountView == null) {
        break missingId;
      }

      id = R.id.frozen_amount_view;
      TextView frozenAmountView = rootView.findViewById(id);
      if (frozenAmountView == null) {
        break missingId;
      }

      // These two ids are written in camel case, unlike the others, and their R.id constants keep
      // that exact spelling.
      id = R.id.refundButton;
      TextView refundButton = rootView.findViewById(id);
      if (refundButton == null) {
        break missingId;
      }

      id = R.id.depositButton;
      TextView depositButton = rootView.findViewById(id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // refresh_layout and recycler_view are app-wide id constants that other layouts use as well;
      // this lookup searches only under rootView, so it finds this layout's view.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.multi_state_view;
      // Assigned as MultiStateView, so a view with this id of another class fails with
      // ClassCastException rather than null.
      MultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters; five of them are TextViews, so
      // swapping two of those would compile but bind the wrong fields.
      return new ActivityAccountInfoBinding((LinearLayout) rootView, titleBar, totalAmountView,
          availableAmountView, frozenAmountView, refundButton, depositButton, refreshLayout,
          multiStateView, recyclerView);
    }
    // getResourceName maps the numeric id back to its name, so a missing total_amount_view is
    // reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
