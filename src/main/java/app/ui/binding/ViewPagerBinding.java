/*
 * Binds the view_pager layout: a tab bar bound through TabBarBinding and a NoScrollViewPager under
 * a LinearLayout root. inflate creates the tree and defers to bind. bind finds tab_bar, binds it,
 * then finds view_pager, throwing a NullPointerException named after the first id that is absent.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.views.viewpager.NoScrollViewPager;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabBarBinding linNav;

  @NonNull
  public final NoScrollViewPager viewPager;

  public ViewPagerBinding(@NonNull LinearLayout rootView, @NonNull TabBarBinding tabBar,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    // The tab bar binding is passed in as tabBar but kept in the field linNav, so code reading the
    // binding must use linNav.
    this.linNav = tabBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tab_bar;
      View tabBar = rootView.findViewById(id);
      TabBarBinding binding_tabBar;
      if (tabBar == null) {
        break missingId;
      }
      // TabBarBinding.bind runs before view_pager is searched, so any failure it raises comes
      // first.
      binding_tabBar = TabBarBinding.bind(tabBar);
      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new ViewPagerBinding((LinearLayout) rootView, binding_tabBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
