/*
 * Wraps the three_text_item layout: a content section, a row bound through ThreeTextRowBinding and
 * three text views, all under a LinearLayout root. bind resolves the ids in order, building the
 * row binding as soon as its include is found. It throws a NullPointerException naming the first
 * missing id. inflate inflates the layout detached, adds the root to a non-null parent when asked,
 * and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnotix.dingzang.R;

import androidx.viewbinding.ViewBinding;

public final class ThreeTextItemBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    public final TextView textC;

    public final TextView textB;

    public final TextView textA;

    public final LinearLayout contentLayout;

    public final ThreeTextRowBinding header;

    /**
     * The parameter order (contentLayout, header, textA, textB, textC) differs from the field
     * order, so positional calls must follow the parameter list.
     */
    public ThreeTextItemBinding(LinearLayout rootLayout, LinearLayout contentLayout, ThreeTextRowBinding header, TextView textA, TextView textB,
        TextView textC) {
        this.rootLayout = rootLayout;
        this.textC = textC;
        this.textB = textB;
        this.textA = textA;
        this.contentLayout = contentLayout;
        this.header = header;
    }

    public static ThreeTextItemBinding bind(View rootView) {
        int id;
        // Each step writes id before its lookup, so a failed nested check leaves the block with id
        // naming the missing view. If tv_textB is absent, the message names tv_textB even though
        // tv_textA was found.
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentlayout = rootView.findViewById(R.id.contentLayout);
            if (contentlayout != null) {
                id = R.id.title_bar;
                View header = rootView.findViewById(R.id.title_bar);
                if (header != null) {
                    // The header field wraps the row included under id title_bar.
                    ThreeTextRowBinding binding_titleBar = ThreeTextRowBinding.bind(header);
                    id = R.id.tv_textA;
                    TextView tvtextA = rootView.findViewById(R.id.tv_textA);
                    if (tvtextA != null) {
                        id = R.id.tv_textB;
                        TextView tvtextB = rootView.findViewById(R.id.tv_textB);
                        if (tvtextB != null) {
                            id = R.id.tv_textC;
                            TextView tvtextC = rootView.findViewById(R.id.tv_textC);
                            if (tvtextC != null) {
                                // The cast requires a LinearLayout root, or ClassCastException is
                                // thrown.
                                return new ThreeTextItemBinding((LinearLayout) rootView, contentlayout, binding_titleBar, tvtextA, tvtextB,
                                        tvtextC);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName converts the stored id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ThreeTextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ThreeTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // With false, inflate returns the layout root rather than parent, so bind and getRoot see
        // the item's own view.
        View root = inflater.inflate(R.layout.three_text_item, parent, false);
        // Needs a non-null parent when attachToRoot is true.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
