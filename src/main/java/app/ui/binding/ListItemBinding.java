/*
 * Gives screen code typed access to one layout's views: an image, a title bar wrapped in its own
 * binding, a RecyclerView and five text views. inflate builds the layout resource and passes its
 * top view to bind. bind finds eight children in nested order and either returns a filled instance
 * or throws a NullPointerException naming the first ID it could not find. The fields are final and
 * are set once by the constructor.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imageView;
    public final TitleBarBinding header;
    /**
     * Found by list_left, list_right and list_footer, in that order, the last three lookups in
     * bind.
     */
    public final TextView leftText, rightText, footerText;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;

    public final TextView titleText;

    public ListItemBinding(LinearLayout root, ImageView imageView, TitleBarBinding header, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView leftText, TextView rightText, TextView footerText) {
        this.root = root;
        this.imageView = imageView;
        this.header = header;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.footerText = footerText;
    }

    /**
     * Order: list_image, title_bar, detail_recycler, list_title, list_subtitle, list_left,
     * list_right, list_footer. Each lookup runs only after all earlier ones succeeded, so when two
     * views are absent only the earlier one is reported.
     */
    public static ListItemBinding bind(View view) {
        int id;
        ImageView imageView = (ImageView)view.findViewById(R.id.list_image);
        if (imageView != null) {
            View headerView = view.findViewById(R.id.title_bar);
            if (headerView != null) {
                // Built as soon as title_bar is found, before the six remaining lookups; if one of
                // those fails, this nested binding is dropped when bind throws.
                TitleBarBinding titleBarBinding = TitleBarBinding.bind(headerView);
                RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.detail_recycler);
                if (recyclerView != null) {
                    TextView titleText = (TextView)view.findViewById(R.id.list_title);
                    if (titleText != null) {
                        TextView subtitleText = (TextView)view.findViewById(R.id.list_subtitle);
                        if (subtitleText != null) {
                            TextView leftText = (TextView)view.findViewById(R.id.list_left);
                            if (leftText != null) {
                                TextView rightText = (TextView)view.findViewById(R.id.list_right);
                                if (rightText != null) {
                                    TextView footerText = (TextView)view.findViewById(R.id.list_footer);
                                    if (footerText != null)
                                        return new ListItemBinding((LinearLayout)view, imageView, titleBarBinding, recyclerView, titleText, subtitleText, leftText, rightText, footerText);
                                    // Reached only when list_footer is absent; for example, seven
                                    // views found and no list_footer gives a message ending in
                                    // id/list_footer.
                                    id = R.id.list_footer;
                                } else {
                                    id = R.id.list_right;
                                }
                            } else {
                                id = R.id.list_left;
                            }
                        } else {
                            id = R.id.list_subtitle;
                        }
                    } else {
                        id = R.id.list_title;
                    }
                } else {
                    id = R.id.detail_recycler;
                }
            } else {
                id = R.id.title_bar;
            }
        } else {
            id = R.id.list_image;
        }
        // Reports the first missing view by its resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater for layout params but is not attached there;
        // addView is called only when asked, and before bind checks the children.
        View view = inflater.inflate(R.layout.activity_wuliu_info, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
