/*
 * Collects twelve child views of one inflated layout behind final fields: sort texts with their
 * icons and containers, two plain divider views, a refresh layout, a multi-state view and a list.
 * inflate builds the tree and calls bind. bind resolves the children one by one in a fixed order,
 * and the private constructor sees them only after all twelve resolve. Any caller that inflated
 * the layout itself can call bind directly.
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
import com.ixnotix.dingzang.views.load_state_view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds res/layout/fragment_category_bid.xml.
 */
public final class FragmentCategoryBidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvZonghe;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivTime;

  /**
   * Declared as plain View, so the layout may use any view class under line_left. The same holds
   * for lineRight below.
   */
  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  /**
   * Typed as the refresh library's layout, so the XML must declare that class, or a subclass of
   * it, under R.id.refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private. bind is its only caller, after every lookup has returned a view.
   */
  private FragmentCategoryBidBinding(@NonNull LinearLayout rootView, @NonNull TextView tvZonghe,
      @NonNull TextView tvStart, @NonNull LinearLayout llStart, @NonNull ImageView ivStart,
      @NonNull LinearLayout llTime, @NonNull TextView tvTime, @NonNull ImageView ivTime,
      @NonNull View lineLeft, @NonNull View lineRight, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tvZonghe = tvZonghe;
    this.tvStart = tvStart;
    this.llStart = llStart;
    this.ivStart = ivStart;
    this.llTime = llTime;
    this.tvTime = tvTime;
    this.ivTime = ivTime;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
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
  public static FragmentCategoryBidBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root gets no LayoutParams from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent is used only for LayoutParams. Attachment, if requested, happens through
    // addView, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.fragment_category_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBidBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_zonghe;
      // findViewById searches rootView and its descendants. A view of a different class under this
      // id throws ClassCastException at this assignment.
      TextView tvZonghe = rootView.findViewById(id);
      if (tvZonghe == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout llStart = rootView.findViewById(id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = rootView.findViewById(id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.line_left;
      // No narrowing here, so this lookup fails only if the id is absent.
      View lineLeft = rootView.findViewById(id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_right;
      View lineRight = rootView.findViewById(id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.multi_state_view;
      // MultiStateView comes from the app's own views package. Its behaviour is not relied on
      // here, only its class.
      MultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCategoryBidBinding((LinearLayout) rootView, tvZonghe, tvStart, llStart,
          ivStart, llTime, tvTime, ivTime, lineLeft, lineRight, refreshLayout, multiStateView,
          recyclerView);
    }
    // For example, if tv_zonghe exists but tv_start does not, the loop breaks with id set to
    // R.id.tv_start. Later ids such as ll_start are never checked, even if they are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
