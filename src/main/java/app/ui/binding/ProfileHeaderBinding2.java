/*
 * Wraps the views of the profileheader_holder layout: an avatar image, three LinearLayout panels,
 * five text views and two nested bindings built from included views. bind looks the views up in a
 * fixed order, creating IncludedHeaderBinding and ListRowBinding over the include roots as it
 * reaches them. It throws a NullPointerException naming the first id it cannot resolve, so a
 * returned binding has every field set. inflate inflates the layout detached, optionally adds it
 * to the parent, then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnotix.dingzang.R;

import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding2 implements ViewBinding {

    public final LinearLayout rootLayout;

    public final ImageView avatar;

    /**
     * Built by IncludedHeaderBinding.bind from the view with id header_info.
     */
    public final IncludedHeaderBinding statsBar;

    public final LinearLayout panelA;

    public final LinearLayout panelB;

    /**
     * Built by ListRowBinding.bind from the view with id layout_panelC, while panelC holds the
     * separate LinearLayout with id linear_panelC.
     */
    public final ListRowBinding infoBar;

    public final LinearLayout panelC;

    public final TextView text1;

    public final TextView text2;

    public final TextView text3;

    /**
     * Unlike text1, text2, text3 and text5, which use ids tv_text1, tv_text2, tv_text3 and
     * tv_text5, this view comes from id tv_textB.
     */
    public final TextView text4;

    public final TextView text5;

    /**
     * Stores the arguments unchecked; passing them in a different order silently swaps fields of
     * the same type, such as the five TextViews.
     */
    public ProfileHeaderBinding2(LinearLayout rootLayout, ImageView avatar, IncludedHeaderBinding statsBar, LinearLayout panelA, LinearLayout panelB,
        ListRowBinding infoBar, LinearLayout panelC, TextView text1, TextView text2, TextView text3,
        TextView text4, TextView text5) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.statsBar = statsBar;
        this.panelA = panelA;
        this.panelB = panelB;
        this.infoBar = infoBar;
        this.panelC = panelC;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

    public static ProfileHeaderBinding2 bind(View rootView) {
        int id;
        // id is set before each lookup, so when any nested check fails the block ends with id
        // naming that view. For example, if tv_text3 is absent, the exception names tv_text3 even
        // though tv_text1 and tv_text2 were found.
        missingId: {
            id = R.id.avatar;
            ImageView imageavatar = rootView.findViewById(R.id.avatar);
            if (imageavatar != null) {
                id = R.id.header_info;
                View headerInfo = rootView.findViewById(R.id.header_info);
                if (headerInfo != null) {
                    // Any exception thrown by IncludedHeaderBinding.bind propagates immediately,
                    // before the remaining ids are checked.
                    IncludedHeaderBinding binding_statsBar = IncludedHeaderBinding.bind(headerInfo);
                    id = R.id.layout_panelA;
                    LinearLayout layoutpanelA = rootView.findViewById(R.id.layout_panelA);
                    if (layoutpanelA != null) {
                        id = R.id.layout_panelB;
                        LinearLayout layoutpanelB = rootView.findViewById(R.id.layout_panelB);
                        if (layoutpanelB != null) {
                            id = R.id.layout_panelC;
                            // Fetched as a plain View because only the ListRowBinding built over
                            // it is kept.
                            View layoutpanelC = rootView.findViewById(R.id.layout_panelC);
                            if (layoutpanelC != null) {
                                ListRowBinding binding_infoBar = ListRowBinding.bind(layoutpanelC);
                                id = R.id.linear_panelC;
                                LinearLayout linearpanelC = rootView.findViewById(R.id.linear_panelC);
                                if (linearpanelC != null) {
                                    id = R.id.tv_text1;
                                    TextView tvtext1 = rootView.findViewById(R.id.tv_text1);
                                    if (tvtext1 != null) {
                                        id = R.id.tv_text2;
                                        TextView tvtext2 = rootView.findViewById(R.id.tv_text2);
                                        if (tvtext2 != null) {
                                            id = R.id.tv_text3;
                                            TextView tvtext3 = rootView.findViewById(R.id.tv_text3);
                                            if (tvtext3 != null) {
                                                id = R.id.tv_textB;
                                                TextView tvtext4 = rootView.findViewById(R.id.tv_textB);
                                                if (tvtext4 != null) {
                                                    id = R.id.tv_text5;
                                                    TextView tvtext5 = rootView.findViewById(R.id.tv_text5);
                                                    if (tvtext5 != null) {
                                                        // The cast requires a LinearLayout root; otherwise
                                                        // ClassCastException follows even when all children
                                                        // exist.
                                                        return new ProfileHeaderBinding2((LinearLayout) rootView, imageavatar, binding_statsBar,
                                                                layoutpanelA, layoutpanelB, binding_infoBar, linearpanelC, tvtext1, tvtext2,
                                                                tvtext3, tvtext4, tvtext5);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ProfileHeaderBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToRoot) {
        // With false, inflate returns the layout's own root rather than parent, which bind and
        // getRoot rely on.
        View root = inflater.inflate(R.layout.profileheader_holder, parent, false);
        // A true attachToRoot requires a non-null parent, or addView throws.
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
