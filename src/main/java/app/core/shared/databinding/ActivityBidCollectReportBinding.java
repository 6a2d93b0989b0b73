/*
 * Gives a report screen typed access to a title bar, six numbered row and icon pairs, a sortable
 * photo grid from the BGA photo picker library, and a submit control. inflate builds
 * activity_bid_collect_report and passes its root to bind. bind checks fifteen ids in a fixed
 * order: title_bar first, then ll_reportN before iv_reportN for N from 1 to 6, then photo_layout
 * and btn_submit. The first id not found ends binding with an exception naming it; otherwise every
 * field is set and getRoot returns the bound root.
 */
package app.core.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.TitleBarBinding;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/activity_bid_collect_report.xml.
 */
public final class ActivityBidCollectReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * First report row; each llReportN is paired with the icon ivReportN of the same number, so code
   * that picks a row by index must keep both sets in step.
   */
  @NonNull
  public final LinearLayout llReport1;

  /**
   * The numbered fields map one to one onto ll_reportN and iv_reportN ids in the layout, so
   * renumbering in the XML changes which field each view lands in.
   */
  @NonNull
  public final ImageView ivReport1;

  @NonNull
  public final LinearLayout llReport2;

  @NonNull
  public final ImageView ivReport2;

  @NonNull
  public final LinearLayout llReport3;

  @NonNull
  public final ImageView ivReport3;

  @NonNull
  public final LinearLayout llReport4;

  @NonNull
  public final ImageView ivReport4;

  @NonNull
  public final LinearLayout llReport5;

  @NonNull
  public final ImageView ivReport5;

  @NonNull
  public final LinearLayout llReport6;

  @NonNull
  public final ImageView ivReport6;

  /**
   * Sortable nine-cell photo grid found under photo_layout; its behaviour comes from the library
   * class, not from this binding.
   */
  @NonNull
  public final BGASortableNinePhotoLayout photoLayout;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Private; only bind constructs instances, after all fifteen lookups return non-null views.
   */
  private ActivityBidCollectReportBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding titleBar, @NonNull LinearLayout llReport1,
      @NonNull ImageView ivReport1, @NonNull LinearLayout llReport2, @NonNull ImageView ivReport2,
      @NonNull LinearLayout llReport3, @NonNull ImageView ivReport3,
      @NonNull LinearLayout llReport4, @NonNull ImageView ivReport4,
      @NonNull LinearLayout llReport5, @NonNull ImageView ivReport5,
      @NonNull LinearLayout llReport6, @NonNull ImageView ivReport6,
      @NonNull BGASortableNinePhotoLayout photoLayout, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.llReport1 = llReport1;
    this.ivReport1 = ivReport1;
    this.llReport2 = llReport2;
    this.ivReport2 = ivReport2;
    this.llReport3 = llReport3;
    this.ivReport3 = ivReport3;
    this.llReport4 = llReport4;
    this.ivReport4 = ivReport4;
    this.llReport5 = llReport5;
    this.ivReport5 = ivReport5;
    this.llReport6 = llReport6;
    this.ivReport6 = ivReport6;
    this.photoLayout = photoLayout;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBidCollectReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root has no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBidCollectReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to generate the root's layout params; attaching happens below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_bid_collect_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBidCollectReportBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      // Only the title_bar view itself is checked; exceptions from TitleBarBinding.bind propagate
      // directly and skip the missingId block.
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

      // Rows and icons alternate, so if ll_report3 is missing while the first two pairs are
      // present, binding stops there and iv_report3 and everything after it are never looked up.
      id = R.id.ll_report1;
      LinearLayout llReport1 = rootView.findViewById(id);
      if (llReport1 == null) {
        break missingId;
      }

      id = R.id.iv_report1;
      ImageView ivReport1 = rootView.findViewById(id);
      if (ivReport1 == null) {
        break missingId;
      }

      id = R.id.ll_report2;
      LinearLayout llReport2 = rootView.findViewById(id);
      if (llReport2 == null) {
        break missingId;
      }

      id = R.id.iv_report2;
      ImageView ivReport2 = rootView.findViewById(id);
      if (ivReport2 == null) {
        break missingId;
      }

      id = R.id.ll_report3;
      LinearLayout llReport3 = rootView.findViewById(id);
      if (llReport3 == null) {
        break missingId;
      }

      id = R.id.iv_report3;
      ImageView ivReport3 = rootView.findViewById(id);
      if (ivReport3 == null) {
        break missingId;
      }

      id = R.id.ll_report4;
      LinearLayout llReport4 = rootView.findViewById(id);
      if (llReport4 == null) {
        break missingId;
      }

      id = R.id.iv_report4;
      ImageView ivReport4 = rootView.findViewById(id);
      if (ivReport4 == null) {
        break missingId;
      }

      id = R.id.ll_report5;
      LinearLayout llReport5 = rootView.findViewById(id);
      if (llReport5 == null) {
        break missingId;
      }

      id = R.id.iv_report5;
      ImageView ivReport5 = rootView.findViewById(id);
      if (ivReport5 == null) {
        break missingId;
      }

      id = R.id.ll_report6;
      LinearLayout llReport6 = rootView.findViewById(id);
      if (llReport6 == null) {
        break missingId;
      }

      id = R.id.iv_report6;
      ImageView ivReport6 = rootView.findViewById(id);
      if (ivReport6 == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      // findViewById's generic result is cast at this assignment, so a view under photo_layout
      // that is not a BGASortableNinePhotoLayout fails with ClassCastException rather than the
      // missing-view exception.
      BGASortableNinePhotoLayout photoLayout = rootView.findViewById(id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityBidCollectReportBinding((LinearLayout) rootView, titleBar, llReport1,
          ivReport1, llReport2, ivReport2, llReport3, ivReport3, llReport4, ivReport4, llReport5,
          ivReport5, llReport6, ivReport6, photoLayout, btnSubmit);
    }
    // For example, if iv_report6 is missing, id is R.id.iv_report6 and the message ends in
    // package:id/iv_report6; photo_layout and btn_submit are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
