/*
 * Binds the main_content screen: an avatar, header and footer rows, two relative panels, a list
 * inside a SmartRefreshLayout, three text views and an embedded search bar passed to
 * EditFormBinding.bind. Both inflate overloads create the tree and end in bind. bind resolves
 * eleven ids in a fixed order and throws a NullPointerException naming the first id that does not
 * resolve. With every view present, it passes all references to the constructor in one step.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MainContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final EditFormBinding searchBar;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView badge;

  public MainContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout header, @NonNull EditFormBinding searchBar,
      @NonNull LinearLayout footer, @NonNull RelativeLayout leftPanel,
      @NonNull RelativeLayout rightPanel, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextView badge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.header = header;
    this.searchBar = searchBar;
    this.footer = footer;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.subtitle = subtitle;
    this.badge = badge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree: nothing is attached, and no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }
      // The header row comes from rowEleven; if it is absent, the exception names rowEleven.
      id = R.id.rowEleven;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      id = R.id.search_bar;
      // Found as a plain View and handed to EditFormBinding.bind before footer is checked, so
      // whatever that call does with the bar happens even if a later lookup fails.
      View searchBar = rootView.findViewById(id);
      EditFormBinding binding_searchBar;
      if (searchBar == null) {
        break missingId;
      }
      binding_searchBar = EditFormBinding.bind(searchBar);
      id = R.id.content_footer;
      LinearLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }
      // leftPanel uses icon_panel, the same id IconRowBinding reads as its panel.
      id = R.id.icon_panel;
      RelativeLayout leftPanel = rootView.findViewById(id);
      if (leftPanel == null) {
        break missingId;
      }
      id = R.id.right_panel;
      RelativeLayout rightPanel = rootView.findViewById(id);
      if (rightPanel == null) {
        break missingId;
      }
      id = R.id.content_recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.live_desc;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      id = R.id.content_subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }
      // badge is read from title_bar_text. findViewById returns the first match it meets walking
      // the tree from rootView, so if the search bar or another child also carried that id, the
      // result would depend on where each one sits in the tree.
      id = R.id.title_bar_text;
      TextView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }
      // All eleven lookups have succeeded at this point. The cast still requires the given root to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new MainContentBinding((LinearLayout) rootView, avatar, header, binding_searchBar,
          footer, leftPanel, rightPanel, recyclerView, refreshLayout, title, subtitle, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
