/*
 * Binds a layout whose IDs start with card_ to typed fields: an avatar image, two row containers
 * and four text views. inflate builds the layout and passes its top view to bind. bind finds five
 * IDs in nested order, then fetches card_status and card_price together before testing either. On
 * success the constructor stores the avatar under two fields; otherwise a NullPointerException
 * names the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;
import com.ixnotix.dingzang.views.RadiuImageView;

public final class ProfileHeaderBinding implements ViewBinding {
    public final LinearLayout root;


    public final TextView nameText;
    public final TextView statusText;
    public final TextView titleText;


    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final RadiuImageView avatarImage;

    /** The card's price line. */
    public final TextView priceText;

    /** The grid screens name the card's image ivCollect; it is avatarImage. */
    public final RadiuImageView ivCollect;

    /**
     * Takes eight parameters but sets nine fields; ivCollect has no argument of its own, so
     * changing the avatar argument changes both fields.
     */
    public ProfileHeaderBinding(LinearLayout root, RadiuImageView avatarImage, LinearLayout rowOne, LinearLayout rowTwo, TextView nameText, TextView titleText, TextView statusText, TextView priceText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.nameText = nameText;
        this.titleText = titleText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.ivCollect = avatarImage;
    }

    public static ProfileHeaderBinding bind(View view) {
        int id;
        RadiuImageView avatarImage = (RadiuImageView)view.findViewById(R.id.card_avatar);
        if (avatarImage != null) {
            LinearLayout rowOne = (LinearLayout)view.findViewById(R.id.card_row_one);
            if (rowOne != null) {
                LinearLayout rowTwo = (LinearLayout)view.findViewById(R.id.card_row_two);
                if (rowTwo != null) {
                    TextView nameText = (TextView)view.findViewById(R.id.card_name);
                    if (nameText != null) {
                        TextView titleText = (TextView)view.findViewById(R.id.card_title);
                        if (titleText != null) {
                            TextView statusText = (TextView)view.findViewById(R.id.card_status);
                            // Fetched even when statusText is null, because both are tested in a
                            // single condition below.
                            TextView priceText = (TextView)view.findViewById(R.id.card_price);
                            if (statusText != null && priceText != null)
                                return new ProfileHeaderBinding((LinearLayout)view, avatarImage, rowOne, rowTwo, nameText, titleText, statusText, priceText);
                            // Example: both missing gives card_status, while card_status found and
                            // card_price missing gives card_price. No null check on priceText is
                            // needed, since the both-present case returned above.
                            id = statusText == null ? R.id.card_status : R.id.card_price;
                        } else {
                            id = R.id.card_title;
                        }
                    } else {
                        id = R.id.card_name;
                    }
                } else {
                    id = R.id.card_row_two;
                }
            } else {
                id = R.id.card_row_one;
            }
        } else {
            id = R.id.card_avatar;
        }
        // Reports the first missing view by its resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The only inflate here takes a parent, so callers wanting no parent pass null and false.
     * parent must be non-null when attachToParent is true, and it is attached before bind runs.
     */
    public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.profile_header, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
