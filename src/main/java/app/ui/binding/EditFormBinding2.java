package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the edit form layout. Every view is required, and a binding made by bind has no null
 * field.
 */
public final class EditFormBinding2 implements ViewBinding {
    public final TextView cancelText, submitText;
    public final EditText inputEmail, inputName;

    public final LinearLayout panelOne;
    public final LinearLayout panelTwo;
    public final TitleBarBinding header;

    public final LinearLayout root;
    /**
     * inputEmail and inputName are both EditText, and cancelText and submitText are both TextView.
     * Swapping either pair compiles and only misbehaves at run time.
     */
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

    public static EditFormBinding2 bind(View view) {
        int id;
        LinearLayout panelOne = (LinearLayout)view.findViewById(2131296452);
        if (panelOne != null) {
            EditText inputEmail = (EditText)view.findViewById(2131296572);
            if (inputEmail != null) {
                EditText inputName = (EditText)view.findViewById(2131296583);
                if (inputName != null) {
                    LinearLayout panelTwo = (LinearLayout)view.findViewById(2131296882);
                    if (panelTwo != null) {
                        // This is the same header ID that ListItemBinding uses. Only the
                        // container's presence is checked here.
                        View headerView = view.findViewById(2131297339);
                        if (headerView != null) {
                            // The header's own views are checked inside this call, before
                            // cancelText and submitText are looked up. A fault in the header is
                            // reported ahead of those.
                            TitleBarBinding titleBarBinding = TitleBarBinding.bind(headerView);
                            TextView cancelText = (TextView)view.findViewById(2131297591);
                            if (cancelText != null) {
                                TextView submitText = (TextView)view.findViewById(2131297824);
                                if (submitText != null)
                                    return new EditFormBinding2((LinearLayout)view, panelOne, inputEmail, inputName, panelTwo, titleBarBinding, cancelText, submitText);
                                id = 2131297824;
                            } else {
                                id = 2131297591;
                            }
                        } else {
                            id = 2131297339;
                        }
                    } else {
                        id = 2131296882;
                    }
                } else {
                    id = 2131296583;
                }
            } else {
                id = 2131296572;
            }
        } else {
            id = 2131296452;
        }
        // Reports the first missing view by its resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static EditFormBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView so that bind gets the layout root. A failing bind leaves
        // the view attached.
        View view = inflater.inflate(2131492960, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
