/*
 * Holds typed references to the views of one inflated layout tree. Both inflate overloads build
 * the tree and pass its root to bind, which looks up each required child by id, wraps the included
 * bar in a TitleBarBinding, and only then calls the private constructor. bind can also be used
 * alone on a tree inflated elsewhere.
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
 * Binds res/layout/activity_upload_suc.xml.
 */
public final class ActivityUploadSucBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding includedBar;

  @NonNull
  public final TextView collectName;

  @NonNull
  public final TextView completeButton;

  @NonNull
  public final TextView doneButton;

  /**
   * Reached only from bind after every TextView lookup returned non-null, so those fields are
   * never null once built.
   */
  private ActivityUploadSucBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding includedBar, @NonNull TextView collectName,
      @NonNull TextView completeButton, @NonNull TextView doneButton) {
    this.rootView = rootView;
    this.includedBar = includedBar;
    this.collectName = collectName;
    this.completeButton = completeButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadSucBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout attributes into LayoutParams, and
    // the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadSucBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a true attachToParent
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_upload_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadSucBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.included_bar;
      View includedBarView = rootView.findViewById(id);
      if (includedBarView == null) {
        break missingId;
      }
      // An exception thrown by TitleBarBinding.bind is not caught here and leaves this method.
      TitleBarBinding includedBar = TitleBarBinding.bind(includedBarView);

      id = R.id.collect_name;
      TextView collectName = rootView.findViewById(id);
      if (collectName == null) {
        break missingId;
      }

      id = R.id.complete_button;
      TextView completeButton = rootView.findViewById(id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      TextView doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityUploadSucBinding((LinearLayout) rootView, includedBar, collectName,
          completeButton, doneButton);
    }
    // For example, if only done_button is absent, id still holds R.id.done_button, and the message
    // names it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
