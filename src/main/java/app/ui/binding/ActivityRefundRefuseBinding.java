/*
 * Wraps activity_refund_refuse and exposes its root LinearLayout plus four things found inside it:
 * a nested title bar binding found under title_layout, an EditText, a BGASortableNinePhotoLayout
 * and a TextView. bind resolves them in that order and throws a NullPointerException naming the
 * first id it cannot find. Both inflate overloads go through bind, so the same check applies
 * however the binding is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/activity_refund_refuse.xml.
 */
public final class ActivityRefundRefuseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id title_layout, not title_bar as in the other bindings here, yet built with
   * the same TitleBarBinding.bind.
   */
  @NonNull
  public final TitleBarBinding titleLayout;

  @NonNull
  public final EditText reasonEdit;

  /**
   * The photo layout is only located. Its photo data is neither read nor set by this class.
   */
  @NonNull
  public final BGASortableNinePhotoLayout photoLayout;

  @NonNull
  public final TextView submitButton;

  private ActivityRefundRefuseBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding titleLayout, @NonNull EditText reasonEdit,
      @NonNull BGASortableNinePhotoLayout photoLayout, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.reasonEdit = reasonEdit;
    this.photoLayout = photoLayout;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundRefuseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundRefuseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the layout root, and parent is used only for LayoutParams.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_refund_refuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundRefuseBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_layout;
      View titleLayoutView = rootView.findViewById(id);
      if (titleLayoutView == null) {
        break missingId;
      }
      // Runs before the other lookups, so an exception from it leaves bind before reason_edit is
      // checked.
      TitleBarBinding titleLayout = TitleBarBinding.bind(titleLayoutView);

      id = R.id.reason_edit;
      EditText reasonEdit = rootView.findViewById(id);
      if (reasonEdit == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      // Assigning findViewById's result to this type throws ClassCastException if the view under
      // photo_layout has another class.
      BGASortableNinePhotoLayout photoLayout = rootView.findViewById(id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a LinearLayout, after all four lookups
      // have passed.
      return new ActivityRefundRefuseBinding((LinearLayout) rootView, titleLayout, reasonEdit,
          photoLayout, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
