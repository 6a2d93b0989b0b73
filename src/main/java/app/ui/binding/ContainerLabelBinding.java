/*
 * Holds typed references to the views of the item_container_label layout, so callers avoid
 * repeated lookups. inflate builds the layout and hands the new root to bind. bind looks up each
 * required child by id in a fixed order and either returns a binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ContainerLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  public ContainerLabelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params for the root. Attachment is done by hand just below, so bind always receives
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.item_container_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerLabelBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_row_two;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      id = R.id.container_label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }
      return new ContainerLabelBinding((LinearLayout) rootView, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
