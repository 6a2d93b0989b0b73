/*
 * Gives the order-return screen typed access to its views: a nested title bar binding, the lot
 * image, the name and money texts, a reason row and text, a remark input, a sortable nine-photo
 * picker and a submit text. inflate creates activity_order_return unattached, optionally adds it
 * to parent, and passes the root to bind. bind checks nine ids in order and throws a
 * NullPointerException naming the first one missing. The title bar is wrapped by its own binding
 * class rather than stored as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/activity_order_return.xml.
 */
public final class OrderReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a nested binding rather than a View. bind builds it from the view with id title_bar.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final ImageView lotImage;

  @NonNull
  public final TextView lotNameText;

  @NonNull
  public final TextView orderMoneyText;

  @NonNull
  public final LinearLayout reasonLayout;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final EditText remarkInput;

  /**
   * Photo picker widget from the BGA photopicker library. It is bound from the id photoLayoutRef,
   * which does not follow the field's name.
   */
  @NonNull
  public final BGASortableNinePhotoLayout ninePhotoLayout;

  @NonNull
  public final TextView submitButton;

  private OrderReturnBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar,
      @NonNull ImageView lotImage, @NonNull TextView lotNameText, @NonNull TextView orderMoneyText,
      @NonNull LinearLayout reasonLayout, @NonNull TextView reasonText,
      @NonNull EditText remarkInput, @NonNull BGASortableNinePhotoLayout ninePhotoLayout,
      @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.lotImage = lotImage;
    this.lotNameText = lotNameText;
    this.orderMoneyText = orderMoneyText;
    this.reasonLayout = reasonLayout;
    this.reasonText = reasonText;
    this.remarkInput = remarkInput;
    this.ninePhotoLayout = ninePhotoLayout;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderReturnBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      // Found as a plain View because only TitleBarBinding needs its concrete type. The null check
      // comes first, so a missing title bar is reported by id here.
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any exception from TitleBarBinding.bind leaves this
      // method directly and bypasses the missingId report below.
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

      id = R.id.lot_image;
      ImageView lotImage = rootView.findViewById(id);
      if (lotImage == null) {
        break missingId;
      }

      id = R.id.lot_name_text;
      TextView lotNameText = rootView.findViewById(id);
      if (lotNameText == null) {
        break missingId;
      }

      id = R.id.order_money_text;
      TextView orderMoneyText = rootView.findViewById(id);
      if (orderMoneyText == null) {
        break missingId;
      }

      id = R.id.reason_layout;
      LinearLayout reasonLayout = rootView.findViewById(id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.reason_text;
      TextView reasonText = rootView.findViewById(id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.remark_input;
      EditText remarkInput = rootView.findViewById(id);
      if (remarkInput == null) {
        break missingId;
      }

      // The field name does not matter for the lookup. Only this id must match the layout, so
      // renaming it in the layout requires the same change here.
      id = R.id.photoLayoutRef;
      BGASortableNinePhotoLayout ninePhotoLayout = rootView.findViewById(id);
      if (ninePhotoLayout == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise the cast throws ClassCastException after all
      // lookups have passed.
      return new OrderReturnBinding((LinearLayout) rootView, titleBar, lotImage, lotNameText,
          orderMoneyText, reasonLayout, reasonText, remarkInput, ninePhotoLayout, submitButton);
    }
    // id is the last one assigned before the break. For example, it is remark_input if the
    // EditText is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
