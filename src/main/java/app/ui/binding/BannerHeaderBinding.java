/*
 * Wraps the views of the pic_banner layout: an MZBannerView carousel, a container, an included
 * title bar and seven labels, all under a LinearLayout root. Both inflate overloads inflate the
 * layout without attaching it and hand the root to bind. bind looks each required view up in a
 * fixed order and throws a NullPointerException naming the first id it cannot find, so a binding
 * it returns has every field set. getRoot returns the root the binding was built on.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnotix.dingzang.R;
import com.zhouwei.mzbanner.MZBannerView;

import androidx.viewbinding.ViewBinding;

public final class BannerHeaderBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    /**
     * Unlike label1 to label6, which come from ids tv_bannerlabel1 to tv_bannerlabel6, this label
     * is looked up under id tvtip.
     */
    public final TextView label7;

    public final TextView label6;

    public final TextView label5;

    public final TextView label4;

    public final TextView label3;

    public final TextView label2;

    public final TextView label1;

    public final LinearLayout container;

    public final MZBannerView banner;

    /**
     * Child binding built by TitleBarBinding.bind over the included view with id title_bar; the
     * raw view itself is not kept.
     */
    public final TitleBarBinding titleBar;

    /**
     * Stores the views without checking them, so only bind guarantees none is null. The parameter
     * order differs from the field order, so positional calls must follow the parameter list.
     */
    public BannerHeaderBinding(LinearLayout rootLayout, MZBannerView banner, LinearLayout container, TitleBarBinding titleBar, TextView label1, TextView label2,
        TextView label3, TextView label4, TextView label5, TextView label6, TextView label7) {
        this.rootLayout = rootLayout;
        this.label7 = label7;
        this.label6 = label6;
        this.label5 = label5;
        this.label4 = label4;
        this.label3 = label3;
        this.label2 = label2;
        this.label1 = label1;
        this.container = container;
        this.banner = banner;
        this.titleBar = titleBar;
    }

    public static BannerHeaderBinding bind(View rootView) {
        int id;
        // Each step writes id before its lookup, so a failed nested check falls out of the block
        // with id naming the missing view. For example, if container is absent, id stays
        // R.id.container and the message names it.
        missingId: {
            id = R.id.banner;
            MZBannerView banner = rootView.findViewById(R.id.banner);
            if (banner != null) {
                id = R.id.container;
                LinearLayout container = rootView.findViewById(R.id.container);
                if (container != null) {
                    id = R.id.title_bar;
                    View titleBar = rootView.findViewById(R.id.title_bar);
                    if (titleBar != null) {
                        TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);
                        id = R.id.tv_bannerlabel1;
                        TextView tvbannerlabel1 = rootView.findViewById(R.id.tv_bannerlabel1);
                        if (tvbannerlabel1 != null) {
                            id = R.id.tv_bannerlabel2;
                            TextView tvbannerlabel2 = rootView.findViewById(R.id.tv_bannerlabel2);
                            if (tvbannerlabel2 != null) {
                                id = R.id.tv_bannerlabel3;
                                TextView tvbannerlabel3 = rootView.findViewById(R.id.tv_bannerlabel3);
                                if (tvbannerlabel3 != null) {
                                    id = R.id.tv_bannerlabel4;
                                    TextView tvbannerlabel4 = rootView.findViewById(R.id.tv_bannerlabel4);
                                    if (tvbannerlabel4 != null) {
                                        id = R.id.tv_bannerlabel5;
                                        TextView tvbannerlabel5 = rootView.findViewById(R.id.tv_bannerlabel5);
                                        if (tvbannerlabel5 != null) {
                                            id = R.id.tv_bannerlabel6;
                                            TextView tvbannerlabel6 = rootView.findViewById(R.id.tv_bannerlabel6);
                                            if (tvbannerlabel6 != null) {
                                                id = R.id.tvtip;
                                                TextView tvbannerlabel7 = rootView.findViewById(R.id.tvtip);
                                                if (tvbannerlabel7 != null) {
                                                    // The cast requires the root to be a LinearLayout;
                                                    // any other root type throws ClassCastException even
                                                    // when every child was found.
                                                    return new BannerHeaderBinding((LinearLayout) rootView, banner, container, binding_titleBar,
                                                            tvbannerlabel1, tvbannerlabel2, tvbannerlabel3, tvbannerlabel4, tvbannerlabel5, tvbannerlabel6,
                                                            tvbannerlabel7);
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
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static BannerHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BannerHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Passing false makes inflate return the layout's own root rather than parent, while a
        // given parent still supplies layout params.
        View root = inflater.inflate(R.layout.pic_banner, parent, false);
        // With attachToRoot true, parent must be non-null or addView throws.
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
