/*
 * Binds refresh_list_layout, whose required children are a title bar, a recycler view, a
 * SmartRefreshLayout and a MultiStateView, into one holder. inflate creates the tree, adds it to a
 * parent only when asked, and passes the root to bind. bind looks up the four ids in order,
 * beginning with the title bar, and stops at the first one not found with a NullPointerException
 * carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;
import com.ixnotix.dingzang.views.load_state_view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding
{
	public final LinearLayout rootView;
	public final TitleBarBinding commonTitle;
	public final RecyclerView recyclerView;
	public final SmartRefreshLayout smartRefreshLayout;
	public final MultiStateView multiStateView;
	public RefreshListBinding(LinearLayout rootView,
			TitleBarBinding commonTitle,
			RecyclerView recyclerView,
			SmartRefreshLayout smartRefreshLayout,
			MultiStateView multiStateView)
	{
		this.rootView = rootView;
		this.commonTitle = commonTitle;
		this.recyclerView = recyclerView;
		this.smartRefreshLayout = smartRefreshLayout;
		this.multiStateView = multiStateView;
	}

	@Override
	public LinearLayout getRoot()
	{
		return rootView;
	}

	/**
	 * No parent is given, so the root gets no layout params from a container and stays detached.
	 */
	public static RefreshListBinding inflate(LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent)
	{
		View root = inflater.inflate(R.layout.refresh_list_layout, parent, false);
		// parent is used only in this branch, so a null parent is acceptable when attachToParent
		// is false.
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	public static RefreshListBinding bind(View rootView)
	{
		int id;
		missingId:
		{

			// The title bar is checked first here, so a layout lacking it reports common_title
			// even if the list views are also absent.
			id = R.id.common_title;
			View _common_title = rootView
					.findViewById(id);
			if (_common_title == null)
			{
				break missingId;
			}
			TitleBarBinding commonTitle = TitleBarBinding.bind(_common_title);

			// Looks for recyclerView_refresh, not recyclerView. A layout using the other id would
			// return null here and reach the error path.
			id = R.id.recyclerView_refresh;
			RecyclerView recyclerView = ((RecyclerView) rootView
					.findViewById(id));
			if (recyclerView == null)
			{
				break missingId;
			}

			id = R.id.smartRefreshLayout;
			SmartRefreshLayout smartRefreshLayout = ((SmartRefreshLayout) rootView
					.findViewById(id));
			if (smartRefreshLayout == null)
			{
				break missingId;
			}

			id = R.id.multiStateView;
			MultiStateView multiStateView = ((MultiStateView) rootView
					.findViewById(id));
			if (multiStateView == null)
			{
				break missingId;
			}

			return new RefreshListBinding((LinearLayout) rootView, commonTitle,
					recyclerView, smartRefreshLayout, multiStateView);
		}
		// id names the first absent view. For example, it is R.id.smartRefreshLayout when the
		// title and list are present but the refresh layout is not.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
