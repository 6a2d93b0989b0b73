/*
 * Binds the icon_edit_form layout: a row of inputs, two edit texts, four image views, an embedded
 * title bar and a submit text view. bind runs the lookups in one fixed order. The first absent id
 * ends the labelled block and is reported by its resource name in a NullPointerException;
 * otherwise every reference goes into the constructor at once. The inflate overloads only create
 * the view tree and defer to bind.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class IconEditFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView submitButton;

  public IconEditFormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull EditText firstInput, @NonNull EditText secondInput, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4,
      @NonNull TitleBarBinding titleBar, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.titleBar = titleBar;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconEditFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconEditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets a non-null parent supply layout params,
    // while the returned view stays the layout root that bind needs for its cast.
    View root = inflater.inflate(R.layout.icon_edit_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconEditFormBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    // Order matters for the error: if both input_first and edit_icon3 are absent, the exception
    // names input_first because it is checked first and the rest are never searched.
    missingId: {
      id = R.id.form_input_row;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.input_first;
      EditText firstInput = rootView.findViewById(id);
      if (firstInput == null) {
        break missingId;
      }
      // secondInput is read from input_name; field names and ids do not match one to one here.
      id = R.id.input_name;
      EditText secondInput = rootView.findViewById(id);
      if (secondInput == null) {
        break missingId;
      }
      id = R.id.edit_icon1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }
      id = R.id.edit_icon2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }
      id = R.id.edit_icon3;
      ImageView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }
      id = R.id.edit_icon4;
      ImageView icon4 = rootView.findViewById(id);
      if (icon4 == null) {
        break missingId;
      }
      id = R.id.title_bar;
      // The nested layout is bound as a whole: finding title_bar is not enough.
      // TitleBarBinding.bind must also find its four children, or it throws with the missing
      // child's id before submit_text is checked.
      View titleBar = rootView.findViewById(id);
      TitleBarBinding binding_titleBar;
      if (titleBar == null) {
        break missingId;
      }
      binding_titleBar = TitleBarBinding.bind(titleBar);
      id = R.id.submit_text;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }
      return new IconEditFormBinding((LinearLayout) rootView, contentLayout, firstInput, secondInput,
          icon1, icon2, icon3, icon4, binding_titleBar, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
