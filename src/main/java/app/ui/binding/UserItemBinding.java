/*
 * Binds the user_item row: an avatar, an icon, three TextViews and a divider under a LinearLayout
 * root. inflate builds the tree, and bind checks six ids in turn and throws NullPointerException
 * for the first one missing. The constructor stores each view twice, under its general name and
 * under a second alias, so two field names can point at one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.ixnotix.dingzang.R;

import androidx.viewbinding.ViewBinding;

public final class UserItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final CircleImageView avatar;
    public final ImageView icon;
    public final TextView nameText;
    public final TextView timeText;

    /**
     * Looked up with id label_fifteen, after time_text and before divider.
     */
    public final TextView labelText;
    /**
     * Held as a plain View, so the divider id may name any widget type without a cast failure.
     */
    public final View divider;

    /**
     * The lot detail screens show the same bid row under these names: the bidder's avatar, the
     * rank icon, the bidder's name (labelText), the price (nameText), the time and the divider.
     */
    public final CircleImageView ivAvatar;
    public final ImageView ivRank;
    public final TextView tvName, tvPrice, tvTime;
    public final View viewLine;

    /**
     * Seven views in, twelve fields out: the six aliases are assigned from the same parameters, so
     * tvPrice and nameText are one object, and a change through either shows on the same view.
     */
    public UserItemBinding(LinearLayout root, CircleImageView avatar, ImageView icon, TextView nameText, TextView timeText, TextView labelText, View divider) {
        this.root = root;
        this.avatar = avatar;
        this.icon = icon;
        this.nameText = nameText;
        this.timeText = timeText;
        this.labelText = labelText;
        this.divider = divider;
        this.ivAvatar = avatar;
        this.ivRank = icon;
        this.tvName = labelText;
        this.tvPrice = nameText;
        this.tvTime = timeText;
        this.viewLine = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Only the three-argument form exists. parent must be non-null when attachToParent is true,
     * and passing parent with attachToParent false lets the row take layout params from it without
     * being attached.
     */
    public static UserItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.avatar;
            CircleImageView avatar = rootView.findViewById(id);
            if (avatar != null) {
                id = R.id.icon;
                ImageView icon = rootView.findViewById(id);
                if (icon != null) {
                    id = R.id.name_text;
                    TextView nameText = rootView.findViewById(id);
                    if (nameText != null) {
                        id = R.id.time_text;
                        TextView timeText = rootView.findViewById(id);
                        if (timeText != null) {
                            id = R.id.label_fifteen;
                            TextView labelText = rootView.findViewById(id);
                            if (labelText != null) {
                                id = R.id.divider;
                                View divider = rootView.findViewById(id);
                                if (divider != null) {
                                    // The cast requires user_item's top element to be a
                                    // LinearLayout, or ClassCastException is thrown here.
                                    return new UserItemBinding((LinearLayout) rootView, avatar, icon, nameText, timeText, labelText, divider);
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
        // Names the first missing id in the order avatar, icon, name_text, time_text,
        // label_fifteen, divider.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
