package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.ixnotix.dingzang.R;

import a.z.a_2;

/**
 * Binds the three rows of an included block. There is no inflate method; ProfileBinding.bind
 * reaches it with the stats_block view as root.
 */
public final class ListRowBinding implements a_2 {
    public final LinearLayout root;

    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;

    public ListRowBinding(LinearLayout root, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree) {
        this.root = root;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Searches only below rootView, so the list_row ids must sit inside that subtree. rootView
     * itself must be a LinearLayout, or the final cast throws ClassCastException.
     */
    public static ListRowBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.list_row_one;
            LinearLayout rowOne = rootView.findViewById(id);
            if (rowOne != null) {
                id = R.id.list_row_two;
                LinearLayout rowTwo = rootView.findViewById(id);
                if (rowTwo != null) {
                    id = R.id.list_row_three;
                    LinearLayout rowThree = rootView.findViewById(id);
                    if (rowThree != null) {
                        return new ListRowBinding((LinearLayout) rootView, rowOne, rowTwo, rowThree);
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
        // Names the first missing id in the order list_row_one, list_row_two, list_row_three.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
