/*
 * Wraps the rules screen and hands out its back button, title and content text views. inflate
 * builds the view tree and passes it to bind. bind looks up the three ids in order and either
 * returns a binding with every field set or throws, naming the first id it could not find.
 */
package app.core.common.binding;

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
 * Binds res/layout/activity_rules.xml.
 */
public final class RulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView contentView;

  /**
   * Private, so instances come only from bind, after all three views have passed their null
   * checks.
   */
  private RulesBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton,
      @NonNull TextView titleView, @NonNull TextView contentView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters, since attach is false there.
   * addView does the attaching, so a null parent with attachToParent true fails at that call.
   */
  @NonNull
  public static RulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RulesBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    // findViewById searches rootView and its descendants. A break leaves id set to the failed
    // lookup, skipping the construction below.
    missingId: {
      id = R.id.back_button;
      TextView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // Casting the root means the layout must have a LinearLayout at its top, otherwise a
      // ClassCastException is thrown here.
      return new RulesBinding((LinearLayout) rootView, backButton, titleView, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
