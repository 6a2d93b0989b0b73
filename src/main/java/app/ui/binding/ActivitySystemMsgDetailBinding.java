/*
 * Wraps activity_system_msg_detail and exposes its root LinearLayout, a nested title bar binding
 * and three TextViews. bind looks them up in field order, building the title bar binding from its
 * container view. It throws a NullPointerException naming the first id absent from the tree. Both
 * inflate overloads end in bind.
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
 * Binds res/layout/activity_system_msg_detail.xml.
 */
public final class ActivitySystemMsgDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * A plain TextView under the id title, separate from titleBar. It is looked up from rootView,
   * and findViewById returns the first match in a depth-first search, so the same id elsewhere in
   * the tree could be picked first.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  private ActivitySystemMsgDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding titleBar, @NonNull TextView title, @NonNull TextView timeText,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.title = title;
    this.timeText = timeText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false so bind receives the layout root. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_system_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMsgDetailBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title bar's own children are resolved within titleBarView only. Any exception here
      // escapes before the three TextViews are checked.
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // The arguments follow the constructor order. The LinearLayout cast is the last thing that
      // can fail.
      return new ActivitySystemMsgDetailBinding((LinearLayout) rootView, titleBar, title, timeText,
          contentText);
    }
    // The numeric id becomes a package:type/entry name, so a missing time_text is reported with a
    // name ending in id/time_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
