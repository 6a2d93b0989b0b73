/*
 * Binds tab_pager_layout to a holder for its ViewPager, its material TabLayout and its title bar,
 * which is wrapped by TitleBarBinding. inflate produces the tree, optionally attaches it and
 * delegates to bind. bind checks the view pager, title and tab layout ids in that order and throws
 * a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixnotix.dingzang.R;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding
{
	public final LinearLayout rootView;
	public final ViewPager viewPager;
	public final TitleBarBinding commonTitle;
	public final TabLayout tabLayout;
	public TabPagerBinding(LinearLayout rootView,
			ViewPager viewPager,
			TitleBarBinding commonTitle,
			TabLayout tabLayout)
	{
		this.rootView = rootView;
		this.viewPager = viewPager;
		this.commonTitle = commonTitle;
		this.tabLayout = tabLayout;
	}

	@Override
	public LinearLayout getRoot()
	{
		return rootView;
	}

	public static TabPagerBinding inflate(LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
										  boolean attachToParent)
	{
		// Passing false makes the inflater return this layout's own root. Attaching, if requested,
		// happens on the next lines and needs a non-null parent.
		View root = inflater.inflate(R.layout.tab_pager_layout, parent, false);
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	public static TabPagerBinding bind(View rootView)
	{
		int id;
		missingId:
		{

			id = R.id.viewPager;
			ViewPager viewPager = ((ViewPager) rootView
					.findViewById(id));
			if (viewPager == null)
			{
				break missingId;
			}

			id = R.id.common_title;
			View _common_title = rootView
					.findViewById(id);
			if (_common_title == null)
			{
				break missingId;
			}
			// Runs only after common_title has been found, so TitleBarBinding.bind is never given
			// null.
			TitleBarBinding commonTitle = TitleBarBinding.bind(_common_title);

			id = R.id.tabLayout;
			TabLayout tabLayout = ((TabLayout) rootView
					.findViewById(id));
			if (tabLayout == null)
			{
				break missingId;
			}

			return new TabPagerBinding((LinearLayout) rootView, viewPager, commonTitle,
					tabLayout);
		}
		// If only the tab layout is absent, id is R.id.tabLayout here, because the two earlier
		// lookups succeeded.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
