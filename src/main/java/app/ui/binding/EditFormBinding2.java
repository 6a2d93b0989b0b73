/*
 * Gives screen code typed references to the views of one form layout. inflate builds the layout
 * without attaching it, adds it to a parent on request, and passes the top view to bind. bind
 * looks up seven required IDs one at a time and throws a NullPointerException naming the first
 * that is absent. The constructor therefore runs only when every lookup has found a view, and the
 * top view has then been cast to LinearLayout.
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

public final class EditFormBinding2 implements ViewBinding {
    public final TextView cancelText, submitText;
    public final EditText inputEmail, inputName;

    public final LinearLayout panelOne;
    public final LinearLayout panelTwo;
    /**
     * Filled by passing the title_bar view to TitleBarBinding.bind, so it is a nested binding
     * object, not a plain view.
     */
    public final TitleBarBinding header;

    public final LinearLayout root;
    public EditFormBinding2(LinearLayout root, LinearLayout panelOne, EditText inputEmail, EditText inputName, LinearLayout panelTwo, TitleBarBinding header, TextView cancelText, TextView submitText) {
        this.root = root;
        this.panelOne = panelOne;
        this.inputEmail = inputEmail;
        this.inputName = inputName;
        this.panelTwo = panelTwo;
        this.header = header;
        this.cancelText = cancelText;
        this.submitText = submitText;
    }

    /**
     * The lookup order is form_input_row, input_email, input_name, panel_two, title_bar,
     * cancel_text, submit_text, and each lookup runs only if the previous one found a view. A
     * found view of the wrong class fails its cast with ClassCastException before any null test.
     */
    public static EditFormBinding2 bind(View view) {
        int id;
        LinearLayout panelOne = (LinearLayout)view.findViewById(R.id.form_input_row);
        if (panelOne != null) {
            EditText inputEmail = (EditText)view.findViewById(R.id.input_email);
            if (inputEmail != null) {
                EditText inputName = (EditText)view.findViewById(R.id.input_name);
                if (inputName != null) {
                    LinearLayout panelTwo = (LinearLayout)view.findViewById(R.id.panel_two);
                    if (panelTwo != null) {
                        View headerView = view.findViewById(R.id.title_bar);
                        if (headerView != null) {
                            TitleBarBinding titleBarBinding = TitleBarBinding.bind(headerView);
                            TextView cancelText = (TextView)view.findViewById(R.id.cancel_text);
                            if (cancelText != null) {
                                TextView submitText = (TextView)view.findViewById(R.id.submit_text);
                                if (submitText != null)
                                    return new EditFormBinding2((LinearLayout)view, panelOne, inputEmail, inputName, panelTwo, titleBarBinding, cancelText, submitText);
                                // Only a missing submit_text reaches here, since a found one
                                // returns above; with the six earlier views present, id becomes
                                // R.id.submit_text.
                                id = R.id.submit_text;
                            } else {
                                id = R.id.cancel_text;
                            }
                        } else {
                            id = R.id.title_bar;
                        }
                    } else {
                        id = R.id.panel_two;
                    }
                } else {
                    id = R.id.input_name;
                }
            } else {
                id = R.id.input_email;
            }
        } else {
            id = R.id.form_input_row;
        }
        // Reports the first missing view by its resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static EditFormBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it. The view
     * is added before bind runs, so a bind failure still leaves it attached.
     */
    public static EditFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_bind_bank, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
