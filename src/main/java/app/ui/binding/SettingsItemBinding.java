/*
 * Wraps the settings_item layout under a LinearLayout root. It holds an included toolbar bound
 * through CellToolbarBinding, a mobile-number text, a slogan, a login button, an agreement
 * checkbox with its text, and two entries to other login paths. The constructor is private, so
 * instances come only from bind, called directly or through inflate. bind writes id before each
 * lookup, so on the first absent view the thrown message names exactly that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/settings_item.xml. The one-tap login page: masked number, slogan, login button,
 * agreement box and text, and the code-login and third-party entries.
 */
public final class SettingsItemBinding implements ViewBinding {
  /**
   * Private, so callers get the root through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built from the view with id cell_toolbar, not the raw view.
   */
  @NonNull
  public final CellToolbarBinding cellToolbar;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final CheckBox cbCheckProtocol;

  @NonNull
  public final TextView privacyTextview;

  @NonNull
  public final TextView tvLoginByCode;

  @NonNull
  public final TextView tvThirdLogin;

  private SettingsItemBinding(@NonNull LinearLayout rootView,
      @NonNull CellToolbarBinding cellToolbar, @NonNull TextView tvMobile,
      @NonNull TextView tvSlogan, @NonNull TextView btnLogin, @NonNull CheckBox cbCheckProtocol,
      @NonNull TextView privacyTextview, @NonNull TextView tvLoginByCode,
      @NonNull TextView tvThirdLogin) {
    this.rootView = rootView;
    this.cellToolbar = cellToolbar;
    this.tvMobile = tvMobile;
    this.tvSlogan = tvSlogan;
    this.btnLogin = btnLogin;
    this.cbCheckProtocol = cbCheckProtocol;
    this.privacyTextview = privacyTextview;
    this.tvLoginByCode = tvLoginByCode;
    this.tvThirdLogin = tvThirdLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is marked @Nullable, yet it must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    // The toolbar is checked first, then the texts and checkbox in field order. A layout missing
    // both tv_slogan and btn_login reports only tv_slogan.
    missingId: {
      id = R.id.cell_toolbar;
      View cellToolbarView = rootView.findViewById(id);
      if (cellToolbarView == null) {
        break missingId;
      }
      // Runs only after the include is found, so the nested bind never receives null.
      CellToolbarBinding cellToolbar = CellToolbarBinding.bind(cellToolbarView);

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = rootView.findViewById(id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_check_protocol;
      CheckBox cbCheckProtocol = rootView.findViewById(id);
      if (cbCheckProtocol == null) {
        break missingId;
      }

      id = R.id.privacy_textview;
      TextView privacyTextview = rootView.findViewById(id);
      if (privacyTextview == null) {
        break missingId;
      }

      // This id mixes camel case into a snake-case name, so the layout must spell it exactly this
      // way.
      id = R.id.tv_loginByCode;
      TextView tvLoginByCode = rootView.findViewById(id);
      if (tvLoginByCode == null) {
        break missingId;
      }

      // ProfileFormBinding reads this same tv_third_login id into its tvOnekeyLogin field.
      id = R.id.tv_third_login;
      TextView tvThirdLogin = rootView.findViewById(id);
      if (tvThirdLogin == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SettingsItemBinding((LinearLayout) rootView, cellToolbar, tvMobile, tvSlogan,
          btnLogin, cbCheckProtocol, privacyTextview, tvLoginByCode, tvThirdLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
