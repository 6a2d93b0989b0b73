/*
 * Binds the settings layout: nine tappable rows, the included title bar as a nested
 * TitleBarBinding, a SwitchButton and a title TextView. inflate builds the tree and passes it to
 * bind, which walks twelve ids in a fixed order, from account_row through title_text. bind
 * constructs the binding only if each id is found. The first missing id stops the walk and is
 * named in the thrown NullPointerException, so no partial binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnotix.dingzang.R;
import com.ixnotix.dingzang.views.SwitchButton;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * The nine rows are looked up in field order, account_row first and logout_row last, before
     * the title bar, switch and title text.
     */
    public final LinearLayout accountRow;
    /** The address book row (id address_row). */
    public final LinearLayout cacheRow;
    public final LinearLayout notifyRow;
    public final LinearLayout privacyRow;
    public final LinearLayout aboutRow;
    public final LinearLayout feedbackRow;
    public final LinearLayout updateRow;
    /** The delete-account row (id destroy_account_row). */
    public final LinearLayout destroyAccountRow;
    public final LinearLayout logoutRow;

    public final TitleBarBinding includedBar;
    /**
     * A SwitchButton from the app's views package; bind requires the view with id switch_button to
     * be that class, or the lookup throws ClassCastException.
     */
    public final SwitchButton switchButton;
    /**
     * Looked up with id title_text under the whole root after the title bar is bound; if more than
     * one view had that id, findViewById would return the first one it meets.
     */
    public final TextView titleText;

    /**
     * Stores the thirteen arguments unchecked; bind guarantees that none is null, and the
     * constructor itself does not.
     */
    public SettingsBinding(LinearLayout root, LinearLayout accountRow, LinearLayout cacheRow, LinearLayout notifyRow, LinearLayout privacyRow, LinearLayout aboutRow, LinearLayout feedbackRow, LinearLayout updateRow, LinearLayout destroyAccountRow, LinearLayout logoutRow, TitleBarBinding includedBar, SwitchButton switchButton, TextView titleText) {
        this.root = root;
        this.accountRow = accountRow;
        this.cacheRow = cacheRow;
        this.notifyRow = notifyRow;
        this.privacyRow = privacyRow;
        this.aboutRow = aboutRow;
        this.feedbackRow = feedbackRow;
        this.updateRow = updateRow;
        this.destroyAccountRow = destroyAccountRow;
        this.logoutRow = logoutRow;
        this.includedBar = includedBar;
        this.switchButton = switchButton;
        this.titleText = titleText;
    }

    /**
     * Returns root typed as LinearLayout, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no container and without attaching; the caller places the returned root.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params because attachToRoot is false; the view is
        // attached below, at most once.
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            // If bind then throws, the view stays added to parent even though no binding is
            // returned.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        int id;
        // Each else below breaks to the end of this block with id holding the id that just failed.
        missingId:
        {
            // Only passed to TitleBarBinding.bind, so it stays a plain View.
            View includedBar;
            id = R.id.account_row;
            LinearLayout accountRow = rootView.findViewById(id);
            if (accountRow != null) {
                id = R.id.address_row;
                LinearLayout cacheRow = rootView.findViewById(id);
                if (cacheRow != null) {
                    id = R.id.notify_row;
                    LinearLayout notifyRow = rootView.findViewById(id);
                    if (notifyRow != null) {
                        id = R.id.privacy_row;
                        LinearLayout privacyRow = rootView.findViewById(id);
                        if (privacyRow != null) {
                            id = R.id.about_row;
                            LinearLayout aboutRow = rootView.findViewById(id);
                            if (aboutRow != null) {
                                id = R.id.feedback_row;
                                LinearLayout feedbackRow = rootView.findViewById(id);
                                if (feedbackRow != null) {
                                    id = R.id.update_row;
                                    LinearLayout updateRow = rootView.findViewById(id);
                                    if (updateRow != null) {
                                        id = R.id.destroy_account_row;
                                        LinearLayout destroyAccountRow = rootView.findViewById(id);
                                        if (destroyAccountRow != null) {
                                            id = R.id.logout_row;
                                            LinearLayout logoutRow = rootView.findViewById(id);
                                            if (logoutRow != null) {
                                                id = R.id.included_bar;
                                                includedBar = rootView.findViewById(id);
                                                if (includedBar != null) {
                                                    // Built as soon as included_bar is found, so
                                                    // failures inside TitleBarBinding.bind come before a
                                                    // missing switch_button or title_text is noticed.
                                                    TitleBarBinding binding = TitleBarBinding.bind(includedBar);
                                                    id = R.id.switch_button;
                                                    SwitchButton switchButton = rootView.findViewById(id);
                                                    if (switchButton != null) {
                                                        id = R.id.title_text;
                                                        TextView titleText = rootView.findViewById(id);
                                                        if (titleText != null) {
                                                            // The arguments follow the constructor's order: the
                                                            // address_row view goes into cacheRow, second after
                                                            // root, and the root cast requires settings to have
                                                            // a LinearLayout at the top.
                                                            return new SettingsBinding((LinearLayout) rootView, accountRow, cacheRow, notifyRow, privacyRow, aboutRow, feedbackRow, updateRow, destroyAccountRow, logoutRow, binding, switchButton, titleText);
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
                // Taken when account_row, the first lookup, is missing, so the message names
                // account_row.
                break missingId;
            }
        }
        // Resolves the numeric id to its full resource name for the message; an id unknown to the
        // resources would throw Resources.NotFoundException here instead.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
