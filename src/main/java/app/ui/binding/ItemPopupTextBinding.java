/*
 * Binds the item_popup_text layout, whose single required child is the TextView tv_dynasty.
 * inflate creates it detached, optionally adds it to parent, then calls bind, which throws a
 * NullPointerException naming tv_dynasty if that view is absent.
 */
package app.ui.binding;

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
 * Binds res/layout/item_popup_text.xml.
 */
public final class ItemPopupTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDynasty;

  /**
   * Private: instances come only from bind, which has already checked that tvDynasty exists.
   */
  private ItemPopupTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDynasty) {
    this.rootView = rootView;
    this.tvDynasty = tvDynasty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params here. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_popup_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupTextBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_dynasty;
      TextView tvDynasty = rootView.findViewById(id);
      if (tvDynasty == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since getRoot is typed to return one. Any other root type
      // throws ClassCastException.
      return new ItemPopupTextBinding((LinearLayout) rootView, tvDynasty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
