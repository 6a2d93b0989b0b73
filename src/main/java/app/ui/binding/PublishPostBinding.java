/*
 * Binds the publish_post layout: a sortable photo grid from the BGA photo picker library, a
 * content EditText, a row layout, a RecyclerView and the title bar as a nested TitleBarBinding.
 * inflate builds the tree and passes it to bind, which checks five ids in turn. bind returns a
 * binding only when all five are present and otherwise throws NullPointerException with the
 * missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixnotix.dingzang.R;

import androidx.viewbinding.ViewBinding;

public final class PublishPostBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * Typed as BGASortableNinePhotoLayout, so the view with id photoLayout must be that widget or
     * the lookup in bind throws ClassCastException.
     */
    public final BGASortableNinePhotoLayout photoLayout;
    public final EditText contentEdit;
    public final LinearLayout rowLayout;

    public final TitleBarBinding includedBar;
    public final RecyclerView recyclerView;

    public PublishPostBinding(LinearLayout root, BGASortableNinePhotoLayout photoLayout, EditText contentEdit, LinearLayout rowLayout, TitleBarBinding includedBar, RecyclerView recyclerView) {
        this.root = root;
        this.photoLayout = photoLayout;
        this.contentEdit = contentEdit;
        this.rowLayout = rowLayout;
        this.includedBar = includedBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static PublishPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PublishPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done below, so bind receives the
        // layout root. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.publish_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PublishPostBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Kept as a plain View because it is only passed on to TitleBarBinding.bind and never
            // stored itself.
            View includedBar;
            id = R.id.photoLayout;
            BGASortableNinePhotoLayout photoLayout = rootView.findViewById(id);
            if (photoLayout != null) {
                id = R.id.content_edit;
                EditText contentEdit = rootView.findViewById(id);
                if (contentEdit != null) {
                    id = R.id.row_layout;
                    LinearLayout rowLayout = rootView.findViewById(id);
                    if (rowLayout != null) {
                        id = R.id.included_bar;
                        includedBar = rootView.findViewById(id);
                        if (includedBar != null) {
                            // Runs before recycler_view is checked, so anything
                            // TitleBarBinding.bind throws surfaces before a missing RecyclerView
                            // is reported.
                            TitleBarBinding binding = TitleBarBinding.bind(includedBar);
                            id = R.id.recycler_view;
                            RecyclerView recyclerView = rootView.findViewById(id);
                            if (recyclerView != null) {
                                // The cast requires a LinearLayout at the top of publish_post; any
                                // other root type fails here with ClassCastException.
                                return new PublishPostBinding((LinearLayout) rootView, photoLayout, contentEdit, rowLayout, binding, recyclerView);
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
        // Names the first id, in the order photoLayout, content_edit, row_layout, included_bar,
        // recycler_view, that was not found.
        String missingId2 = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never receive a binding with an absent
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
