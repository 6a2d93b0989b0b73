/*
 * Wraps the profile_form layout: a LinearLayout root with back and clear icons, account and code
 * inputs, a code label, an agreement checkbox, two rules texts and three login-entry texts. The
 * constructor is private, so instances come only from bind, called directly or through either
 * inflate overload. Here bind assigns id before each lookup and passes that same variable to
 * findViewById, so the reported id always matches the lookup that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/profile_form.xml. The phone and SMS-code login form. The login button carries
 * the id the screen submits the code login under (tv_wechat_login); the WeChat and one-tap entries
 * carry the ids it leaves unhandled.
 */
public final class ProfileFormBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etListAccount;

  @NonNull
  public final ImageView ivClearAccount;

  @NonNull
  public final EditText etListCode;

  @NonNull
  public final TextView tvListCode;

  /**
   * Filled from R.id.tv_wechat_login, not an id that follows the field name; any code that finds
   * this view by id must use that one.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final CheckBox checkData;

  @NonNull
  public final TextView tvUserRules;

  @NonNull
  public final TextView tvPrivacyRules;

  /**
   * Filled from R.id.tv_third_login.
   */
  @NonNull
  public final TextView tvOnekeyLogin;

  /**
   * Filled from R.id.wechat_login, which is a different id from the one btnLogin uses.
   */
  @NonNull
  public final TextView tvWechatLogin;

  private ProfileFormBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull EditText etListAccount, @NonNull ImageView ivClearAccount,
      @NonNull EditText etListCode, @NonNull TextView tvListCode, @NonNull TextView btnLogin,
      @NonNull CheckBox checkData, @NonNull TextView tvUserRules, @NonNull TextView tvPrivacyRules,
      @NonNull TextView tvOnekeyLogin, @NonNull TextView tvWechatLogin) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etListAccount = etListAccount;
    this.ivClearAccount = ivClearAccount;
    this.etListCode = etListCode;
    this.tvListCode = tvListCode;
    this.btnLogin = btnLogin;
    this.checkData = checkData;
    this.tvUserRules = tvUserRules;
    this.tvPrivacyRules = tvPrivacyRules;
    this.tvOnekeyLogin = tvOnekeyLogin;
    this.tvWechatLogin = tvWechatLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is marked @Nullable, but it must be non-null whenever attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.profile_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFormBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    // id is written before each findViewById, so a break at any check leaves id equal to the id
    // just looked up. For example, a layout lacking tv_list_code reports that name even though
    // every earlier view was found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.et_list_account;
      EditText etListAccount = rootView.findViewById(id);
      if (etListAccount == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is camel-cased, so the layout must declare it in exactly
      // that form.
      id = R.id.ivClearAccount;
      ImageView ivClearAccount = rootView.findViewById(id);
      if (ivClearAccount == null) {
        break missingId;
      }

      id = R.id.et_list_code;
      EditText etListCode = rootView.findViewById(id);
      if (etListCode == null) {
        break missingId;
      }

      id = R.id.tv_list_code;
      TextView tvListCode = rootView.findViewById(id);
      if (tvListCode == null) {
        break missingId;
      }

      id = R.id.tv_wechat_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.check_data;
      CheckBox checkData = rootView.findViewById(id);
      if (checkData == null) {
        break missingId;
      }

      id = R.id.tv_user_rules;
      TextView tvUserRules = rootView.findViewById(id);
      if (tvUserRules == null) {
        break missingId;
      }

      id = R.id.tv_privacy_rules;
      TextView tvPrivacyRules = rootView.findViewById(id);
      if (tvPrivacyRules == null) {
        break missingId;
      }

      id = R.id.tv_third_login;
      TextView tvOnekeyLogin = rootView.findViewById(id);
      if (tvOnekeyLogin == null) {
        break missingId;
      }

      id = R.id.wechat_login;
      TextView tvWechatLogin = rootView.findViewById(id);
      if (tvWechatLogin == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ProfileFormBinding((LinearLayout) rootView, ivBack, etListAccount, ivClearAccount,
          etListCode, tvListCode, btnLogin, checkData, tvUserRules, tvPrivacyRules, tvOnekeyLogin,
          tvWechatLogin);
    }
    // Every break leaves id set, so the message always names an id this method just looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
