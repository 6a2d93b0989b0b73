/*
 * Exposes a banner and three pairs of views, each pair being a LinearLayout and the RecyclerView
 * after it, from one inflated layout. inflate creates the tree, and bind finds the seven children
 * in field order, then passes them to the private constructor. Because lookups stop at the first
 * miss, only one missing id is ever reported, even when several are absent.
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
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binds res/layout/fragment_auction_info.xml.
 */
public final class FragmentAuctionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the banner library's view, so the layout must declare that class under R.id.banner.
   */
  @NonNull
  public final MZBannerView banner;

  @NonNull
  public final LinearLayout onlineMore;

  @NonNull
  public final RecyclerView rvOnline;

  @NonNull
  public final LinearLayout asyncMore;

  @NonNull
  public final RecyclerView rvAsync;

  @NonNull
  public final LinearLayout liveMore;

  @NonNull
  public final RecyclerView rvLive;

  /**
   * Only bind calls this, and only after all seven lookups returned non-null.
   */
  private FragmentAuctionInfoBinding(@NonNull LinearLayout rootView, @NonNull MZBannerView banner,
      @NonNull LinearLayout onlineMore, @NonNull RecyclerView rvOnline,
      @NonNull LinearLayout asyncMore, @NonNull RecyclerView rvAsync,
      @NonNull LinearLayout liveMore, @NonNull RecyclerView rvLive) {
    this.rootView = rootView;
    this.banner = banner;
    this.onlineMore = onlineMore;
    this.rvOnline = rvOnline;
    this.asyncMore = asyncMore;
    this.rvAsync = rvAsync;
    this.liveMore = liveMore;
    this.rvLive = rvLive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuctionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuctionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView does it, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auction_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuctionInfoBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      // The lookup's result type is inferred from the variable, so a view of a different class
      // under this id throws ClassCastException here.
      MZBannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.online_more;
      LinearLayout onlineMore = rootView.findViewById(id);
      if (onlineMore == null) {
        break missingId;
      }

      id = R.id.rv_online;
      RecyclerView rvOnline = rootView.findViewById(id);
      if (rvOnline == null) {
        break missingId;
      }

      id = R.id.async_more;
      LinearLayout asyncMore = rootView.findViewById(id);
      if (asyncMore == null) {
        break missingId;
      }

      id = R.id.rv_async;
      RecyclerView rvAsync = rootView.findViewById(id);
      if (rvAsync == null) {
        break missingId;
      }

      id = R.id.live_more;
      LinearLayout liveMore = rootView.findViewById(id);
      if (liveMore == null) {
        break missingId;
      }

      id = R.id.rv_live;
      RecyclerView rvLive = rootView.findViewById(id);
      if (rvLive == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new FragmentAuctionInfoBinding((LinearLayout) rootView, banner, onlineMore, rvOnline,
          asyncMore, rvAsync, liveMore, rvLive);
    }
    // For example, with online_more present but rv_online absent, id holds R.id.rv_online, and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
