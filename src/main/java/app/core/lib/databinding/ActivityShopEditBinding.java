/*
 * Gives a shop edit screen typed access to its title bar, two image views, four text inputs, an
 * address row with its text, and a submit control. The inflate overloads create the
 * activity_shop_edit layout and pass its root to bind. bind checks each required id in order,
 * wraps the title bar in its own binding, and builds the instance only when every view was found.
 * A missing view stops binding with an exception naming that view's resource id, so a caller gets
 * either a complete binding or none.
 */
package app.core.lib.databinding;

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

import app.ui.binding.TitleBarBinding;
import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/activity_shop_edit.xml.
 */
public final class ActivityShopEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title bar, created by TitleBarBinding.bind from the view with
   * id title_bar.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final ImageView ivShopImg;

  @NonNull
  public final ImageView ivSignboard;

  @NonNull
  public final EditText etShopName;

  @NonNull
  public final EditText etContactName;

  @NonNull
  public final EditText etContactMobile;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final EditText etDetailAddress;

  /**
   * Typed as TextView, so the view under btn_submit may be a TextView or any subclass of it, such
   * as Button.
   */
  @NonNull
  public final TextView btnSubmit;

  /**
   * Private; instances come only from bind, which passes non-null views for every argument.
   */
  private ActivityShopEditBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar,
      @NonNull ImageView ivShopImg, @NonNull ImageView ivSignboard, @NonNull EditText etShopName,
      @NonNull EditText etContactName, @NonNull EditText etContactMobile,
      @NonNull LinearLayout layoutAddress, @NonNull TextView tvAddress,
      @NonNull EditText etDetailAddress, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivShopImg = ivShopImg;
    this.ivSignboard = ivSignboard;
    this.etShopName = etShopName;
    this.etContactName = etContactName;
    this.etContactMobile = etContactMobile;
    this.layoutAddress = layoutAddress;
    this.tvAddress = tvAddress;
    this.etDetailAddress = etDetailAddress;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root has no parent and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so its layout params can be generated for the root; adding the root
    // to it happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shop_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopEditBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      // Only the presence of the title_bar view is checked here; any exception from
      // TitleBarBinding.bind escapes directly instead of going through the missingId block.
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

      id = R.id.iv_shop_img;
      ImageView ivShopImg = rootView.findViewById(id);
      if (ivShopImg == null) {
        break missingId;
      }

      id = R.id.iv_signboard;
      ImageView ivSignboard = rootView.findViewById(id);
      if (ivSignboard == null) {
        break missingId;
      }

      id = R.id.et_shop_name;
      EditText etShopName = rootView.findViewById(id);
      if (etShopName == null) {
        break missingId;
      }

      id = R.id.et_contact_name;
      EditText etContactName = rootView.findViewById(id);
      if (etContactName == null) {
        break missingId;
      }

      id = R.id.et_contact_mobile;
      EditText etContactMobile = rootView.findViewById(id);
      if (etContactMobile == null) {
        break missingId;
      }

      id = R.id.layout_address;
      LinearLayout layoutAddress = rootView.findViewById(id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.et_detail_address;
      EditText etDetailAddress = rootView.findViewById(id);
      if (etDetailAddress == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityShopEditBinding((LinearLayout) rootView, titleBar, ivShopImg, ivSignboard,
          etShopName, etContactName, etContactMobile, layoutAddress, tvAddress, etDetailAddress,
          btnSubmit);
    }
    // id holds the last id tried, which is the missing one; for example, with et_contact_name
    // absent the exception names package:id/et_contact_name and the five later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
