/*
 * Binds recycler_state_layout to a holder for its recycler view, its MultiStateView and its title
 * bar, the last wrapped by TitleBarBinding. inflate builds the tree without letting the inflater
 * attach it, optionally adds it to the parent, then calls bind. bind checks the three ids in order
 * and throws a NullPointerException naming the first one that is absent.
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

public final class RecyclerStateBinding implements ViewBinding
{
	public final LinearLayout rootView;
	public final RecyclerView recyclerView;
	public final TitleBarBinding commonTitle;
	public final MultiStateView multiStateView;
	public RecyclerStateBinding(LinearLayout rootView,
			RecyclerView recyclerView,
			TitleBarBinding commonTitle,
			MultiStateView multiStateView)
	{
		this.rootView = rootView;
		this.recyclerView = recyclerView;
		this.commonTitle = commonTitle;
		this.multiStateView = multiStateView;
	}

	@Override
	public LinearLayout getRoot()
	{
		return rootView;
	}

	public static RecyclerStateBinding inflate(LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	public static RecyclerStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
											   boolean attachToParent)
	{
		// Passing false makes the inflater return the inflated root rather than parent. A parent,
		// when given, still lends its layout params.
		View root = inflater.inflate(R.layout.recycler_state_layout, parent, false);
		if (attachToParent)
		{
			// Needs a non-null parent whenever attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	public static RecyclerStateBinding bind(View rootView)
	{
		int id;
		missingId:
		{

			id = R.id.recyclerView;
			RecyclerView recyclerView = ((RecyclerView) rootView
					.findViewById(id));
			if (recyclerView == null)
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
			// The title view has already passed the null check, so TitleBarBinding.bind never sees
			// null.
			TitleBarBinding commonTitle = TitleBarBinding.bind(_common_title);

			id = R.id.multiStateView;
			MultiStateView multiStateView = ((MultiStateView) rootView
					.findViewById(id));
			if (multiStateView == null)
			{
				break missingId;
			}

			// The root must be a LinearLayout, or the cast throws ClassCastException after all
			// three lookups succeed.
			return new RecyclerStateBinding((LinearLayout) rootView, recyclerView,
					commonTitle, multiStateView);
		}
		// id still holds the id being looked up when the break happened. For example, it is
		// R.id.multiStateView if only that view is absent.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
