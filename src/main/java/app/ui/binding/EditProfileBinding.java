/*
 * Wraps the views of the activity_edit_profile layout in final fields so screen code reaches them
 * without its own lookups. The inflate overloads build the view tree and pass it to bind, while
 * bind alone can wrap a tree inflated elsewhere. bind checks seven ids in a fixed order and turns
 * the included_bar view into a nested TitleBarBinding on the way. It constructs the binding only
 * after every lookup succeeds; otherwise it throws and no instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.ixnotix.dingzang.R;

import androidx.viewbinding.ViewBinding;

public final class EditProfileBinding implements ViewBinding {
    public final LinearLayout root;

    public final LinearLayout rowOne;
    public final EditText editText;

    public final CircleImageView avatar;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;

    /**
     * A nested binding rather than a view, made by TitleBarBinding.bind from the view whose id is
     * included_bar.
     */
    public final TitleBarBinding includedBar;
    public final TextView titleText;

    public EditProfileBinding(LinearLayout root, LinearLayout rowOne, EditText editText, CircleImageView avatar, LinearLayout rowTwo, LinearLayout rowThree, TitleBarBinding includedBar, TextView titleText) {
        this.root = root;
        this.rowOne = rowOne;
        this.editText = editText;
        this.avatar = avatar;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.includedBar = includedBar;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static EditProfileBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached; the caller must place it.
        return inflate(inflater, null, false);
    }

    public static EditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Giving parent with attachToRoot false lets the inflater build layout params for that
        // parent without adding the view, so the step below attaches it at most once.
        View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditProfileBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the id that came back
        // null, and the code after the block reports that id.
        missingId:
        {
            View includedBar;
            id = R.id.edit_row_one;
            LinearLayout rowOne = rootView.findViewById(id);
            if (rowOne != null) {
                id = R.id.edit_text;
                EditText editText = rootView.findViewById(id);
                if (editText != null) {
                    id = R.id.edit_avatar;
                    CircleImageView avatar = rootView.findViewById(id);
                    if (avatar != null) {
                        id = R.id.edit_row_two;
                        LinearLayout rowTwo = rootView.findViewById(id);
                        if (rowTwo != null) {
                            id = R.id.edit_row_three;
                            LinearLayout rowThree = rootView.findViewById(id);
                            if (rowThree != null) {
                                id = R.id.included_bar;
                                includedBar = rootView.findViewById(id);
                                if (includedBar != null) {
                                    // Runs before edit_title_text is checked, so anything
                                    // TitleBarBinding.bind throws surfaces ahead of a missing
                                    // title text.
                                    TitleBarBinding binding = TitleBarBinding.bind(includedBar);
                                    id = R.id.edit_title_text;
                                    TextView titleText = rootView.findViewById(id);
                                    if (titleText != null) {
                                        // The cast requires the layout's top element to be a
                                        // LinearLayout; any other type fails here with
                                        // ClassCastException.
                                        return new EditProfileBinding((LinearLayout) rootView, rowOne, editText, avatar, rowTwo, rowThree, binding, titleText);
                                    }
                                    else {
                                        break missingId;
                                    }
                                }
                                else {
                                    break missingId;
                                }
                            }
                            else {
                                break missingId;
                            }
                        }
                        else {
                            break missingId;
                        }
                    }
                    else {
                        break missingId;
                    }
                }
                else {
                    break missingId;
                }
            }
            else {
                break missingId;
            }
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
