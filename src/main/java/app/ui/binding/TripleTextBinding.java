/*
 * Binds triple_textview, a layout with a LinearLayout root and three text views with ids textView1
 * to textView3, to a holder with matching fields. inflate takes the parent and attach flag
 * explicitly and then defers to bind. bind stops at the first absent id and throws a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

public final class TripleTextBinding implements ViewBinding
{
	public final LinearLayout rootView;
	public final TextView textView1;
	public final TextView textView2;
	public final TextView textView3;
	public TripleTextBinding(LinearLayout rootView,
			TextView textView1,
			TextView textView2,
			TextView textView3)
	{
		this.rootView = rootView;
		this.textView1 = textView1;
		this.textView2 = textView2;
		this.textView3 = textView3;
	}

	@Override
	public LinearLayout getRoot()
	{
		return rootView;
	}

	public static TripleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent)
	{
		// Passing false returns the layout's own root. parent may be null only when attachToParent
		// is false, since addView is called on it otherwise.
		View root = inflater.inflate(R.layout.triple_textview, parent, false);
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	public static TripleTextBinding bind(View rootView)
	{
		int id;
		missingId:
		{

			id = R.id.textView1;
			TextView textView1 = ((TextView) rootView
					.findViewById(id));
			if (textView1 == null)
			{
				break missingId;
			}

			id = R.id.textView2;
			TextView textView2 = ((TextView) rootView
					.findViewById(id));
			if (textView2 == null)
			{
				break missingId;
			}

			id = R.id.textView3;
			TextView textView3 = ((TextView) rootView
					.findViewById(id));
			if (textView3 == null)
			{
				break missingId;
			}

			// A root of another type makes this cast throw ClassCastException, even though all
			// three lookups succeeded.
			return new TripleTextBinding((LinearLayout) rootView, textView1, textView2, textView3
			);
		}
		// Example: if textView2 is absent, id stays R.id.textView2 and textView3 is never looked
		// up.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
