/*
 * Wraps the form_with_title layout: two text inputs, three labels, a container, a content row and
 * an embedded title bar. Both inflate overloads end in bind, which resolves children by id in
 * declaration order, stops at the first missing one and turns its id into a resource name for the
 * exception. The title bar is found as a plain View and handed to TitleBarBinding.bind, which
 * checks that bar's own children separately.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FormWithTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText input1;

  @NonNull
  public final EditText input2;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView labelA;

  @NonNull
  public final TextView labelB;

  @NonNull
  public final TextView labelC;

  public FormWithTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull EditText input1, @NonNull EditText input2, @NonNull LinearLayout container,
      @NonNull TitleBarBinding titleBar, @NonNull TextView labelA, @NonNull TextView labelB,
      @NonNull TextView labelC) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.input1 = input1;
    this.input2 = input2;
    this.container = container;
    this.titleBar = titleBar;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree: with a null parent the root gets no parent-derived layout params,
    // and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's LinearLayout root; the cast in the final step throws
   * ClassCastException otherwise, but only after every lookup has succeeded.
   */
  @NonNull
  public static FormWithTitleBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.form_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.input_one;
      EditText input1 = rootView.findViewById(id);
      if (input1 == null) {
        break missingId;
      }
      id = R.id.input_two;
      EditText input2 = rootView.findViewById(id);
      if (input2 == null) {
        break missingId;
      }
      id = R.id.form_container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      id = R.id.title_bar;
      // Looked up as View because it is the root of a nested binding. A missing title bar is
      // reported as title_bar, whereas a title bar missing one of its own children fails inside
      // TitleBarBinding.bind with that child's id.
      View titleBar = rootView.findViewById(id);
      TitleBarBinding binding_titleBar;
      if (titleBar == null) {
        break missingId;
      }
      binding_titleBar = TitleBarBinding.bind(titleBar);
      id = R.id.label_a;
      TextView labelA = rootView.findViewById(id);
      if (labelA == null) {
        break missingId;
      }
      // labelB is read from submit_text; the field name and the id differ, so search for the id
      // when changing the layout.
      id = R.id.submit_text;
      TextView labelB = rootView.findViewById(id);
      if (labelB == null) {
        break missingId;
      }
      id = R.id.label_c;
      TextView labelC = rootView.findViewById(id);
      if (labelC == null) {
        break missingId;
      }
      return new FormWithTitleBinding((LinearLayout) rootView, contentLayout, input1, input2,
          container, binding_titleBar, labelA, labelB, labelC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
