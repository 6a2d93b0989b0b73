/*
 * Binds the tab_pager2 layout: a title bar, a material TabLayout and a NoScrollViewPager under a
 * LinearLayout root. inflate creates the layout and calls bind. bind finds title_bar, tab_layout
 * and no_scroll_pager in that order and wraps the title bar in a TitleBarBinding. It returns an
 * instance only when all three are present, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.views.viewpager.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {
  public final LinearLayout root;

  public final TitleBarBinding titleBar;

  public final TabLayout tabLayout;

  public final NoScrollViewPager viewPager;

  public TabPagerBinding2(LinearLayout root, TitleBarBinding titleBar, TabLayout tabLayout,
      NoScrollViewPager viewPager) {
    this.root = root;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TabPagerBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabPagerBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below on request, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.tab_pager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabPagerBinding2 bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is looked up first here, so TitleBarBinding.bind runs before the tab layout
      // and pager are checked. A problem it raises surfaces before either of them is reported
      // missing.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.no_scroll_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new TabPagerBinding2((LinearLayout) rootView, binding_titleBar, tabLayout, viewPager);
    }
    // Only a break leads here; getResourceName turns the failed id into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
