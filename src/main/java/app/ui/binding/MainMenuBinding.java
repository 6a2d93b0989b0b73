/*
 * Binds the activity_main layout into one holder of 45 required child views: seven images,
 * twenty-two linear layouts, one relative layout, fourteen text views and a title bar wrapped
 * through TitleBarBinding. inflate builds the tree and hands its root to bind. bind finds each
 * child by id in a fixed order, casts it to its expected type, and returns a new instance only if
 * every lookup succeeds. The first absent id ends the search and is reported by resource name in a
 * NullPointerException. Field numbers follow lookup order, not the suffixes of the layout ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

public final class MainMenuBinding implements ViewBinding
{
	/**
	 * bind requires this root to be a LinearLayout, and getRoot returns it unchanged.
	 */
	public final LinearLayout rootView;
	/**
	 * Many adjacent parameters share a type, so swapping two arguments in bind would still compile
	 * but would put views in the wrong fields. The argument list there must stay in exactly this
	 * order.
	 */
	public MainMenuBinding(LinearLayout rootView,
			ImageView imageView11,
			ImageView imageView12,
			ImageView imageView13,
			ImageView imageView14,
			ImageView imageView15,
			ImageView imageView16,
			ImageView imageView17,
			LinearLayout linearLayout1,
			LinearLayout linearLayout2,
			LinearLayout linearLayout3,
			LinearLayout linearLayout4,
			LinearLayout linearLayout5,
			LinearLayout linearLayout6,
			LinearLayout linearLayout7,
			LinearLayout linearLayout8,
			LinearLayout linearLayout9,
			LinearLayout linearLayout10,
			LinearLayout linearLayout11,
			LinearLayout linearLayout12,
			LinearLayout linearLayout13,
			LinearLayout linearLayout14,
			LinearLayout linearLayout15,
			LinearLayout linearLayout16,
			LinearLayout linearLayout17,
			LinearLayout linearLayout18,
			LinearLayout linearLayout19,
			LinearLayout linearLayout20,
			LinearLayout linearLayout21,
			LinearLayout linearLayout22,
			TitleBarBinding commonTitle,
			RelativeLayout relativeLayout,
			TextView textView1,
			TextView textView2,
			TextView textView3,
			TextView textView4,
			TextView textView5,
			TextView textView6,
			TextView textView7,
			TextView textView8,
			TextView textView9,
			TextView textView10,
			TextView textView11,
			TextView textView12,
			TextView textView13,
			TextView textView14)
	{
		this.rootView = rootView;
		// The image parameters shift by ten: imageView11 becomes imageView1, and so on up to
		// imageView17, which becomes imageView7. Every other parameter has the same name as its
		// field.
		this.imageView1 = imageView11;
		this.imageView2 = imageView12;
		this.imageView3 = imageView13;
		this.imageView4 = imageView14;
		this.imageView5 = imageView15;
		this.imageView6 = imageView16;
		this.imageView7 = imageView17;
		this.linearLayout1 = linearLayout1;
		this.linearLayout2 = linearLayout2;
		this.linearLayout3 = linearLayout3;
		this.linearLayout4 = linearLayout4;
		this.linearLayout5 = linearLayout5;
		this.linearLayout6 = linearLayout6;
		this.linearLayout7 = linearLayout7;
		this.linearLayout8 = linearLayout8;
		this.linearLayout9 = linearLayout9;
		this.linearLayout10 = linearLayout10;
		this.linearLayout11 = linearLayout11;
		this.linearLayout12 = linearLayout12;
		this.linearLayout13 = linearLayout13;
		this.linearLayout14 = linearLayout14;
		this.linearLayout15 = linearLayout15;
		this.linearLayout16 = linearLayout16;
		this.linearLayout17 = linearLayout17;
		this.linearLayout18 = linearLayout18;
		this.linearLayout19 = linearLayout19;
		this.linearLayout20 = linearLayout20;
		this.linearLayout21 = linearLayout21;
		this.linearLayout22 = linearLayout22;
		this.commonTitle = commonTitle;
		this.relativeLayout = relativeLayout;
		this.textView1 = textView1;
		this.textView2 = textView2;
		this.textView3 = textView3;
		this.textView4 = textView4;
		this.textView5 = textView5;
		this.textView6 = textView6;
		this.textView7 = textView7;
		this.textView8 = textView8;
		this.textView9 = textView9;
		this.textView10 = textView10;
		this.textView11 = textView11;
		this.textView12 = textView12;
		this.textView13 = textView13;
		this.textView14 = textView14;
	}

	@Override
	public LinearLayout getRoot()
	{
		return rootView;
	}

	/**
	 * Inflates with no parent, so the root is neither attached nor given layout params from a
	 * container.
	 */
	public static MainMenuBinding inflate(LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	public static MainMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
										  boolean attachToParent)
	{
		// Passing false makes inflate return the layout root itself, which bind needs. A parent,
		// if given, only supplies layout params.
		View root = inflater.inflate(R.layout.activity_main, parent, false);
		// When attachToParent is true, parent must not be null, because addView is called on it
		// directly.
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * These fields are declared after the inflate methods but are still assigned only in the
	 * constructor. imageView1 to imageView4 hold image1 to image4, imageView5 holds
	 * image_integral, and imageView6 and imageView7 hold image_work_record_1 and
	 * image_work_record_2.
	 */
	public final ImageView imageView1;
	public final ImageView imageView2;
	public final ImageView imageView3;
	public final ImageView imageView4;
	public final ImageView imageView5;
	public final ImageView imageView6;
	public final ImageView imageView7;
	/**
	 * linearLayout1 and linearLayout2 come from layout1 and layout2, and linearLayout8 from
	 * linearLayout_history_tasks. linearLayout16 comes from linearLayout_pending_tasks,
	 * linearLayout17 and linearLayout18 from the two rect ids, linearLayout20 from
	 * linearlayout_time and linearLayout22 from linearLayout_work_record. linearLayout3 to 7, 15,
	 * 19 and 21 use ids of the same name.
	 */
	public final LinearLayout linearLayout1;
	public final LinearLayout linearLayout2;
	public final LinearLayout linearLayout3;
	public final LinearLayout linearLayout4;
	public final LinearLayout linearLayout5;
	public final LinearLayout linearLayout6;
	public final LinearLayout linearLayout7;
	public final LinearLayout linearLayout8;
	public final LinearLayout linearLayout9;
	public final LinearLayout linearLayout10;
	public final LinearLayout linearLayout11;
	public final LinearLayout linearLayout12;
	public final LinearLayout linearLayout13;
	public final LinearLayout linearLayout14;
	public final LinearLayout linearLayout15;
	public final LinearLayout linearLayout16;
	public final LinearLayout linearLayout17;
	public final LinearLayout linearLayout18;
	public final LinearLayout linearLayout19;
	public final LinearLayout linearLayout20;
	public final LinearLayout linearLayout21;
	public final LinearLayout linearLayout22;
	/**
	 * Holds the binding that TitleBarBinding.bind built from the view with id common_title.
	 */
	public final TitleBarBinding commonTitle;
	/**
	 * The only relative layout bound here, found by the id relativeLayout_outer.
	 */
	public final RelativeLayout relativeLayout;
	/**
	 * textView1 and textView2 come from text_current_time and text_day_of_week, and textView3 to
	 * textView9 from tab1 to tab7. textView10 to textView14 come from text_pending_reason,
	 * text_work_interval, text_work_record_1, text_work_record_2 and work_duration.
	 */
	public final TextView textView1;
	public final TextView textView2;
	public final TextView textView3;
	public final TextView textView4;
	public final TextView textView5;
	public final TextView textView6;
	public final TextView textView7;
	public final TextView textView8;
	public final TextView textView9;
	public final TextView textView10;
	public final TextView textView11;
	public final TextView textView12;
	public final TextView textView13;
	public final TextView textView14;
	/**
	 * Every child here is required. findViewById searches the root and all its descendants. The
	 * cast on each result throws ClassCastException if a view with that id has a different type.
	 */
	public static MainMenuBinding bind(View rootView)
	{
		// Updated before each lookup so that, after a break, it still names the view that failed.
		int id;
		// Any break leaves this block for the error code after it. The block itself can only
		// finish by returning a binding.
		missingId:
		{

			// Lookup order decides which id is reported when several are absent: images first,
			// then linear layouts, the title, the relative layout and finally the text views.
			id = R.id.image1;
			ImageView imageView11 = ((ImageView) rootView
					.findViewById(id));
			if (imageView11 == null)
			{
				break missingId;
			}

			id = R.id.image2;
			ImageView imageView12 = ((ImageView) rootView
					.findViewById(id));
			if (imageView12 == null)
			{
				break missingId;
			}

			id = R.id.image3;
			ImageView imageView13 = ((ImageView) rootView
					.findViewById(id));
			if (imageView13 == null)
			{
				break missingId;
			}

			id = R.id.image4;
			ImageView imageView14 = ((ImageView) rootView
					.findViewById(id));
			if (imageView14 == null)
			{
				break missingId;
			}

			id = R.id.image_integral;
			ImageView imageView15 = ((ImageView) rootView
					.findViewById(id));
			if (imageView15 == null)
			{
				break missingId;
			}

			id = R.id.image_work_record_1;
			ImageView imageView16 = ((ImageView) rootView
					.findViewById(id));
			if (imageView16 == null)
			{
				break missingId;
			}

			id = R.id.image_work_record_2;
			ImageView imageView17 = ((ImageView) rootView
					.findViewById(id));
			if (imageView17 == null)
			{
				break missingId;
			}

			// Layout ids here mix several naming styles. The number in the local variable, not the
			// id, decides which field receives the view.
			id = R.id.layout1;
			LinearLayout linearLayout1 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout1 == null)
			{
				break missingId;
			}

			id = R.id.layout2;
			LinearLayout linearLayout2 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout2 == null)
			{
				break missingId;
			}

			id = R.id.linearLayout3;
			LinearLayout linearLayout3 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout3 == null)
			{
				break missingId;
			}

			id = R.id.linearLayout4;
			LinearLayout linearLayout4 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout4 == null)
			{
				break missingId;
			}

			id = R.id.linearLayout5;
			LinearLayout linearLayout5 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout5 == null)
			{
				break missingId;
			}

			id = R.id.linearLayout6;
			LinearLayout linearLayout6 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout6 == null)
			{
				break missingId;
			}

			id = R.id.linearLayout7;
			LinearLayout linearLayout7 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout7 == null)
			{
				break missingId;
			}

			id = R.id.linearLayout_history_tasks;
			LinearLayout linearLayout8 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout8 == null)
			{
				break missingId;
			}

			// innerlayout2 to 4 and 6 fill linearLayout10 to 12 and 14; linearLayout9 and 13, like the
			// rows the refund screen's click handler names, carry ids named after their fields.
			id = R.id.linearLayout9;
			LinearLayout linearLayout9 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout9 == null)
			{
				break missingId;
			}

			id = R.id.innerlayout2;
			LinearLayout linearLayout10 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout10 == null)
			{
				break missingId;
			}

			id = R.id.innerlayout3;
			LinearLayout linearLayout11 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout11 == null)
			{
				break missingId;
			}

			id = R.id.innerlayout4;
			LinearLayout linearLayout12 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout12 == null)
			{
				break missingId;
			}

			id = R.id.linearLayout13;
			LinearLayout linearLayout13 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout13 == null)
			{
				break missingId;
			}

			id = R.id.innerlayout6;
			LinearLayout linearLayout14 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout14 == null)
			{
				break missingId;
			}

			id = R.id.linearLayout15;
			LinearLayout linearLayout15 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout15 == null)
			{
				break missingId;
			}

			id = R.id.linearLayout_pending_tasks;
			LinearLayout linearLayout16 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout16 == null)
			{
				break missingId;
			}

			id = R.id.linearLayout_rect_1;
			LinearLayout linearLayout17 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout17 == null)
			{
				break missingId;
			}

			id = R.id.linearLayout_rect_2;
			LinearLayout linearLayout18 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout18 == null)
			{
				break missingId;
			}

			id = R.id.linearLayout19;
			LinearLayout linearLayout19 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout19 == null)
			{
				break missingId;
			}

			id = R.id.linearlayout_time;
			LinearLayout linearLayout20 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout20 == null)
			{
				break missingId;
			}

			id = R.id.linearLayout21;
			LinearLayout linearLayout21 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout21 == null)
			{
				break missingId;
			}

			id = R.id.linearLayout_work_record;
			LinearLayout linearLayout22 = ((LinearLayout) rootView
					.findViewById(id));
			if (linearLayout22 == null)
			{
				break missingId;
			}

			// The title bar is found as a plain View and passed to TitleBarBinding.bind only after
			// the null check, so that call never receives null.
			id = R.id.common_title;
			View _common_title = rootView
					.findViewById(id);
			if (_common_title == null)
			{
				break missingId;
			}
			TitleBarBinding commonTitle = TitleBarBinding.bind(_common_title);

			// A view with this id that is not a RelativeLayout fails the cast rather than the null
			// check.
			id = R.id.relativeLayout_outer;
			RelativeLayout relativeLayout = ((RelativeLayout) rootView
					.findViewById(id));
			if (relativeLayout == null)
			{
				break missingId;
			}

			id = R.id.text_current_time;
			TextView textView1 = ((TextView) rootView
					.findViewById(id));
			if (textView1 == null)
			{
				break missingId;
			}

			id = R.id.text_day_of_week;
			TextView textView2 = ((TextView) rootView
					.findViewById(id));
			if (textView2 == null)
			{
				break missingId;
			}

			// tab1 to tab7 fill textView3 to textView9 in order, so the field number is the tab
			// number plus two. For example, tab5 fills textView7.
			id = R.id.tab1;
			TextView textView3 = ((TextView) rootView
					.findViewById(id));
			if (textView3 == null)
			{
				break missingId;
			}

			id = R.id.tab2;
			TextView textView4 = ((TextView) rootView
					.findViewById(id));
			if (textView4 == null)
			{
				break missingId;
			}

			id = R.id.tab3;
			TextView textView5 = ((TextView) rootView
					.findViewById(id));
			if (textView5 == null)
			{
				break missingId;
			}

			id = R.id.tab4;
			TextView textView6 = ((TextView) rootView
					.findViewById(id));
			if (textView6 == null)
			{
				break missingId;
			}

			id = R.id.tab5;
			TextView textView7 = ((TextView) rootView
					.findViewById(id));
			if (textView7 == null)
			{
				break missingId;
			}

			id = R.id.tab6;
			TextView textView8 = ((TextView) rootView
					.findViewById(id));
			if (textView8 == null)
			{
				break missingId;
			}

			id = R.id.tab7;
			TextView textView9 = ((TextView) rootView
					.findViewById(id));
			if (textView9 == null)
			{
				break missingId;
			}

			id = R.id.text_pending_reason;
			TextView textView10 = ((TextView) rootView
					.findViewById(id));
			if (textView10 == null)
			{
				break missingId;
			}

			id = R.id.text_work_interval;
			TextView textView11 = ((TextView) rootView
					.findViewById(id));
			if (textView11 == null)
			{
				break missingId;
			}

			id = R.id.text_work_record_1;
			TextView textView12 = ((TextView) rootView
					.findViewById(id));
			if (textView12 == null)
			{
				break missingId;
			}

			id = R.id.text_work_record_2;
			TextView textView13 = ((TextView) rootView
					.findViewById(id));
			if (textView13 == null)
			{
				break missingId;
			}

			// If only work_duration is absent, the 44 earlier lookups have succeeded but their
			// results are discarded, and the message names work_duration.
			id = R.id.work_duration;
			TextView textView14 = ((TextView) rootView
					.findViewById(id));
			if (textView14 == null)
			{
				break missingId;
			}

			// The arguments follow the constructor's parameter order exactly. The root is cast
			// here, so a top-level view of another type fails with ClassCastException only after
			// all 45 children have been found.
			return new MainMenuBinding((LinearLayout) rootView, imageView11, imageView12,
					imageView13, imageView14, imageView15, imageView16, imageView17,
					linearLayout1, linearLayout2, linearLayout3, linearLayout4,
					linearLayout5, linearLayout6, linearLayout7, linearLayout8,
					linearLayout9, linearLayout10, linearLayout11, linearLayout12,
					linearLayout13, linearLayout14, linearLayout15, linearLayout16,
					linearLayout17, linearLayout18, linearLayout19, linearLayout20,
					linearLayout21, linearLayout22, commonTitle, relativeLayout,
					textView1, textView2, textView3, textView4, textView5, textView6,
					textView7, textView8, textView9, textView10, textView11, textView12,
					textView13, textView14);
		}
		// Example: with image3 and tab2 both absent, the search stops at image3. id then equals
		// R.id.image3 and the message gives that resource's name, while tab2 is never checked.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
