package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the list item layout. bind throws unless every required view is present, so a
 * binding made by bind has no null field.
 */
public final class ListItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imageView;
    public final TitleBarBinding header;
    public final TextView leftText, rightText, footerText;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Five of the parameters are TextViews and follow this order, not the field order. A swapped
     * pair compiles, so match arguments by name.
     */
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

    public static ListItemBinding bind(View view) {
        int id;
        ImageView imageView = (ImageView)view.findViewById(2131296751);
        if (imageView != null) {
            // This checks only that the header container exists. Its inner views are checked by
            // TitleBarBinding.bind, so a fault inside the header surfaces from that call and not
            // from the error below.
            View headerView = view.findViewById(2131297339);
            if (headerView != null) {
                // The header is bound before the remaining lookups. A fault inside it is raised
                // even when a later view here is also missing.
                TitleBarBinding titleBarBinding = TitleBarBinding.bind(headerView);
                RecyclerView recyclerView = (RecyclerView)view.findViewById(2131297369);
                if (recyclerView != null) {
                    TextView titleText = (TextView)view.findViewById(2131297612);
                    if (titleText != null) {
                        TextView subtitleText = (TextView)view.findViewById(2131297613);
                        if (subtitleText != null) {
                            TextView leftText = (TextView)view.findViewById(2131297695);
                            if (leftText != null) {
                                TextView rightText = (TextView)view.findViewById(2131297696);
                                if (rightText != null) {
                                    TextView footerText = (TextView)view.findViewById(2131297798);
                                    if (footerText != null)
                                        return new ListItemBinding((LinearLayout)view, imageView, titleBarBinding, recyclerView, titleText, subtitleText, leftText, rightText, footerText);
                                    id = 2131297798;
                                } else {
                                    id = 2131297696;
                                }
                            } else {
                                id = 2131297695;
                            }
                        } else {
                            id = 2131297613;
                        }
                    } else {
                        id = 2131297612;
                    }
                } else {
                    id = 2131297369;
                }
            } else {
                id = 2131297339;
            }
        } else {
            id = 2131296751;
        }
        // Reports the first missing view by its resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment happens separately below so that bind receives the layout root. The view is
        // attached before bind can throw.
        View view = inflater.inflate(2131492932, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
