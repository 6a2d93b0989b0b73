/*
 * Holds typed references to the views of an already inflated edit-form layout, so callers read
 * fields instead of searching the view tree each time. Callers inflate the layout themselves and
 * hand its root to bind. bind checks six child ids in a fixed order inside a labeled block and
 * stops at the first id that is absent, turning it into a NullPointerException that names the
 * resource. Only when all six are found does it build the instance around the root, which must be
 * a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

public final class EditFormBinding implements ViewBinding
{
	public final LinearLayout rootView;
	public final TextView textView;
	public final EditText editText;
	public final FrameLayout frameLayout;
	public final ImageView imageView;
	public final LinearLayout linearLayout;
	public final RelativeLayout relativeLayout;
	/**
	 * Parameter order puts linearLayout before imageView, unlike the field declarations. bind
	 * passes its arguments in this parameter order, so a new parameter must go in at the matching
	 * position in both places.
	 */
	public EditFormBinding(LinearLayout rootView,
			TextView textView,
			EditText editText,
			FrameLayout frameLayout,
			LinearLayout linearLayout,
			ImageView imageView,
			RelativeLayout relativeLayout)
	{
		this.rootView = rootView;
		this.textView = textView;
		this.editText = editText;
		this.frameLayout = frameLayout;
		this.linearLayout = linearLayout;
		this.imageView = imageView;
		this.relativeLayout = relativeLayout;
	}

	@Override
	public LinearLayout getRoot()
	{
		return rootView;
	}

	/**
	 * Takes the root of a layout that has already been inflated. findViewById searches that root
	 * and its descendants, so each id only has to be unique within this tree.
	 */
	public static EditFormBinding bind(View rootView)
	{
		// Set before every lookup, so after a break it still names the view that was not found.
		int id;
		// Each failed check breaks out of this block into the error code below. The block can only
		// finish normally by returning a binding.
		missingId:
		{

			id = R.id.textView;
			TextView textView = ((TextView) rootView
					.findViewById(id));
			if (textView == null)
			{
				break missingId;
			}

			id = R.id.edit_input;
			EditText editText = ((EditText) rootView
					.findViewById(id));
			if (editText == null)
			{
				break missingId;
			}

			id = R.id.right_container;
			FrameLayout frameLayout = ((FrameLayout) rootView
					.findViewById(id));
			if (frameLayout == null)
			{
				break missingId;
			}

			id = R.id.view_container;
			LinearLayout linearLayout = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout == null)
			{
				break missingId;
			}

			id = R.id.imageView_clean;
			ImageView imageView = ((ImageView) rootView
					.findViewById(id));
			if (imageView == null)
			{
				break missingId;
			}

			id = R.id.relativeLayout_container;
			RelativeLayout relativeLayout = ((RelativeLayout) rootView
					.findViewById(id));
			if (relativeLayout == null)
			{
				break missingId;
			}

			// The cast throws ClassCastException if the layout's top-level view is not a
			// LinearLayout.
			return new EditFormBinding((LinearLayout) rootView, textView, editText,
					frameLayout, linearLayout, imageView, relativeLayout
					);
		}
		// Example: if edit_input is absent, id still equals R.id.edit_input, so the message
		// carries that resource's full name and the later ids are never tried.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
