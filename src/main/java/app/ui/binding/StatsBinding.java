/*
 * Binds the stats layout's four value TextViews, value_one to value_four, under a LinearLayout
 * root; inflate builds the tree, and bind checks the ids in that order and throws
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnotix.dingzang.R;

import androidx.viewbinding.ViewBinding;

public final class StatsBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final TextView valueFour;

    public StatsBinding(LinearLayout root, TextView valueOne, TextView valueTwo, TextView valueThree, TextView valueFour) {
        this.root = root;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The only inflate overload takes three arguments, so callers always state the container; null
     * with attachToParent false gives a detached root, while null with true throws at addView.
     */
    public static StatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the current lookup, each miss breaks out of the block, and the code after the
     * block reports that id.
     */
    public static StatsBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.value_one;
            TextView valueOne = rootView.findViewById(id);
            if (valueOne != null) {
                id = R.id.value_two;
                TextView valueTwo = rootView.findViewById(id);
                if (valueTwo != null) {
                    id = R.id.value_three;
                    TextView valueThree = rootView.findViewById(id);
                    if (valueThree != null) {
                        id = R.id.value_four;
                        TextView valueFour = rootView.findViewById(id);
                        if (valueFour != null) {
                            // Reached only when all four values exist; the cast demands a
                            // LinearLayout root and throws ClassCastException otherwise.
                            return new StatsBinding((LinearLayout) rootView, valueOne, valueTwo, valueThree, valueFour);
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
        // Example: if value_three is missing, value_four is never checked and the message names
        // value_three.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
