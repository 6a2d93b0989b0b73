/*
 * Binds the search_form layout: an input row holding an EditText, a title bar, and a TextView used
 * as the action. inflate creates the layout and passes its root to bind. bind looks up
 * form_input_row, form_input, title_bar and submit_text in that order, wraps the title bar in a
 * TitleBarBinding, and returns an instance with all four set. The first missing id aborts binding
 * with a NullPointerException that names it.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SearchFormBinding implements ViewBinding {
  public final LinearLayout root;

  public final LinearLayout inputRow;

  public final EditText input;

  public final TitleBarBinding titleBar;

  public final TextView actionText;

  public SearchFormBinding(LinearLayout root, LinearLayout inputRow, EditText input,
      TitleBarBinding titleBar, TextView actionText) {
    this.root = root;
    this.inputRow = inputRow;
    this.input = input;
    this.titleBar = titleBar;
    this.actionText = actionText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SearchFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is false at the inflater so the parent contributes only layout params; addView below
    // attaches on request and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.search_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchFormBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.form_input_row;
      LinearLayout inputRow = rootView.findViewById(id);
      if (inputRow == null) {
        break missingId;
      }

      id = R.id.form_input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before submit_text is checked, so any exception from TitleBarBinding.bind appears
      // ahead of a missing submit_text.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.submit_text;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or ClassCastException is thrown here.
      return new SearchFormBinding((LinearLayout) rootView, inputRow, input, binding_titleBar,
          actionText);
    }
    // Only a break leads here; id holds the failed lookup, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
