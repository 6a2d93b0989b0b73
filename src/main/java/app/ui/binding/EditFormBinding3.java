/*
 * Inflates or wraps the edit_form3 layout and holds typed references to its three text inputs,
 * three nested linear layouts, an included title bar, a switch and a caption. Both inflate
 * overloads end in bind. bind looks each view up by id under the given root and stops at the first
 * one that is absent, throwing a NullPointerException that names it. Otherwise it builds one
 * instance whose fields stay fixed for its life. The root must be a LinearLayout, because bind
 * casts it.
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
import com.ixnotix.dingzang.views.SwitchButton;

public final class EditFormBinding3 implements ViewBinding {
  public final LinearLayout rootView;

  public final EditText titleInput;

  public final EditText nameInput;

  public final EditText phoneInput;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final LinearLayout thirdLayout;

  /**
   * Holds a nested binding built from the view with id included_status, not the raw view; the
   * include's own child views are reached through this binding.
   */
  public final TitleBarBinding includedFooter;

  public final SwitchButton switchButton;

  public final TextView captionText;

  public EditFormBinding3(LinearLayout rootView, EditText titleInput, EditText nameInput,
      EditText phoneInput, LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout, TitleBarBinding includedFooter, SwitchButton switchButton,
      TextView captionText) {
    this.rootView = rootView;
    this.titleInput = titleInput;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.includedFooter = includedFooter;
    this.switchButton = switchButton;
    this.captionText = captionText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root is not attached and gets no layout params from a
   * parent; the caller adds getRoot() to a container itself.
   */
  public static EditFormBinding3 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditFormBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout attributes are resolved against
    // it. Attaching is left to the next step, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.edit_form3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditFormBinding3 bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and the first null one ends the block. For example, if both
    // title_input and edit_name_input are absent, id holds R.id.title_input and only that name is
    // reported.
    missingId: {
      EditText titleInput = rootView.findViewById(R.id.title_input);
      if (titleInput == null) {
        id = R.id.title_input;
        break missingId;
      }

      EditText nameInput = rootView.findViewById(R.id.edit_name_input);
      if (nameInput == null) {
        id = R.id.edit_name_input;
        break missingId;
      }

      EditText phoneInput = rootView.findViewById(R.id.edit_phone_input);
      if (phoneInput == null) {
        id = R.id.edit_phone_input;
        break missingId;
      }

      LinearLayout firstLayout = rootView.findViewById(R.id.edit_first_layout);
      if (firstLayout == null) {
        id = R.id.edit_first_layout;
        break missingId;
      }

      LinearLayout secondLayout = rootView.findViewById(R.id.edit_second_layout);
      if (secondLayout == null) {
        id = R.id.edit_second_layout;
        break missingId;
      }

      LinearLayout thirdLayout = rootView.findViewById(R.id.edit_third_layout);
      if (thirdLayout == null) {
        id = R.id.edit_third_layout;
        break missingId;
      }

      View includedFooter = rootView.findViewById(R.id.included_status);
      if (includedFooter == null) {
        id = R.id.included_status;
        break missingId;
      }
      // Runs only once the included view is known to be non-null, so the nested bind never
      // receives null.
      TitleBarBinding binding_includedFooter = TitleBarBinding.bind(includedFooter);

      SwitchButton switchButton = rootView.findViewById(R.id.switch_button);
      if (switchButton == null) {
        id = R.id.switch_button;
        break missingId;
      }

      TextView captionText = rootView.findViewById(R.id.caption_text);
      if (captionText == null) {
        id = R.id.caption_text;
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even after every
      // child was found.
      return new EditFormBinding3((LinearLayout) rootView, titleInput, nameInput, phoneInput,
          firstLayout, secondLayout, thirdLayout, binding_includedFooter, switchButton, captionText);
    }
    // This line is reached only through a break, so id is always assigned; getResourceName gives
    // the full package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
