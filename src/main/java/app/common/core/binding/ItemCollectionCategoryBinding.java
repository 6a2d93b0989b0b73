/*
 * Holds the two views of a collection category row, found by id under a LinearLayout root. inflate
 * builds the row from its layout and passes it to bind, which returns the binding or throws naming
 * the id it could not find.
 */
package app.common.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/item_collection_category.xml.
 */
public final class ItemCollectionCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linCategory;

  @NonNull
  public final TextView tvCategory;

  private ItemCollectionCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linCategory, @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.linCategory = linCategory;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent without attaching, so the parent's layout parameters apply to the
    // root. addView below attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_collection_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionCategoryBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in this order, so if both views are missing the error names lin_category.
      id = R.id.lin_category;
      LinearLayout linCategory = rootView.findViewById(id);
      if (linCategory == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemCollectionCategoryBinding((LinearLayout) rootView, linCategory, tvCategory);
    }
    // The full resource name, in package:id/entry form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
