/*
 * Binds the form_detail layout. inflate creates the view tree, and bind finds eight required
 * children by id and wraps them, together with the root, in an immutable holder. Seven children
 * are cast to concrete widget types. The common_title view is handed to TitleBarBinding.bind, so
 * the title bar is reached through its own nested binding. A missing id stops bind at the first
 * absent view and raises a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

public final class FormDetailBinding implements ViewBinding
{
	public final LinearLayout rootView;
	public final LinearLayout linearLayout1;
	public final EditText editText1;
	public final EditText editText2;
	public final LinearLayout linearLayout2;
	public final TitleBarBinding commonTitle;
	public final TextView textView1;
	public final TextView textView2;
	/**
	 * Filled from R.id.text_work_record_2, not from an id that follows the text_form numbering
	 * used for textView1 and textView2.
	 */
	public final TextView textView3;
	public FormDetailBinding(LinearLayout rootView,
			LinearLayout linearLayout1,
			EditText editText1,
			EditText editText2,
			LinearLayout linearLayout2,
			TitleBarBinding commonTitle,
			TextView textView1,
			TextView textView2,
			TextView textView3)
	{
		this.rootView = rootView;
		this.linearLayout1 = linearLayout1;
		this.editText1 = editText1;
		this.editText2 = editText2;
		this.linearLayout2 = linearLayout2;
		this.commonTitle = commonTitle;
		this.textView1 = textView1;
		this.textView2 = textView2;
		this.textView3 = textView3;
	}

	@Override
	public LinearLayout getRoot()
	{
		return rootView;
	}

	/**
	 * Inflates with no parent, so the root gets no layout params from a container and is not
	 * attached anywhere.
	 */
	public static FormDetailBinding inflate(LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	public static FormDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
											boolean attachToParent)
	{
		// Passing false makes the inflater return the layout's own root rather than parent, and
		// bind needs that root. A non-null parent still supplies the layout params.
		View root = inflater.inflate(R.layout.form_detail, parent, false);
		// When attachToParent is true, parent must be non-null, or addView throws
		// NullPointerException.
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	public static FormDetailBinding bind(View rootView)
	{
		int id;
		missingId:
		{

			id = R.id.linearLayout_form_1;
			LinearLayout linearLayout1 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout1 == null)
			{
				break missingId;
			}

			id = R.id.editText1;
			EditText editText1 = ((EditText) rootView
					.findViewById(id));
			if (editText1 == null)
			{
				break missingId;
			}

			id = R.id.editText2;
			EditText editText2 = ((EditText) rootView
					.findViewById(id));
			if (editText2 == null)
			{
				break missingId;
			}

			id = R.id.linearLayout_form_2;
			LinearLayout linearLayout2 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout2 == null)
			{
				break missingId;
			}

			id = R.id.common_title;
			// Looked up as a plain View because the included title bar is wrapped by its own
			// binding rather than cast to a widget type.
			View _common_title = rootView
					.findViewById(id);
			if (_common_title == null)
			{
				break missingId;
			}
			// Runs only after the null check, so TitleBarBinding.bind always receives an existing
			// view.
			TitleBarBinding commonTitle = TitleBarBinding.bind(_common_title);

			id = R.id.text_form_1;
			TextView textView1 = ((TextView) rootView
					.findViewById(id));
			if (textView1 == null)
			{
				break missingId;
			}

			id = R.id.text_form_2;
			TextView textView2 = ((TextView) rootView
					.findViewById(id));
			if (textView2 == null)
			{
				break missingId;
			}

			id = R.id.text_work_record_2;
			TextView textView3 = ((TextView) rootView
					.findViewById(id));
			if (textView3 == null)
			{
				break missingId;
			}

			return new FormDetailBinding((LinearLayout) rootView, linearLayout1, editText1,
					editText2, linearLayout2, commonTitle, textView1, textView2, textView3
			);
		}
		// id holds the last id tried, which is the first one found absent. For example, it is
		// R.id.editText2 when only that view is missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
