/*
 * Gives typed access to the activity_wallet_bind_ali screen: a header held as a nested
 * TitleBarBinding, two EditText inputs and a submit view. inflate creates the tree and defers to
 * bind. bind checks the header, name input, account input and submit button in that order, and
 * throws on the first one missing. Reading what the user typed is left to callers through the
 * EditText fields.
 */
package app.core.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.TitleBarBinding;
import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/activity_wallet_bind_ali.xml.
 */
public final class WalletBindAliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TitleBarBinding built from the view with id header, so the title bar's own children
   * are reached through that object rather than through this class.
   */
  @NonNull
  public final TitleBarBinding header;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final TextView submitButton;

  private WalletBindAliBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding header,
      @NonNull EditText nameInput, @NonNull EditText accountInput, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.header = header;
    this.nameInput = nameInput;
    this.accountInput = accountInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBindAliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBindAliBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false at inflation so that addView controls attachment; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallet_bind_ali, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletBindAliBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    // If header is absent, the three input lookups never run, and the error names header.
    missingId: {
      id = R.id.header;
      // The header is fetched as a plain View and null-checked before TitleBarBinding.bind is
      // called on it.
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }
      TitleBarBinding header = TitleBarBinding.bind(headerView);

      id = R.id.name_input;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.account_input;
      EditText accountInput = rootView.findViewById(id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      return new WalletBindAliBinding((LinearLayout) rootView, header, nameInput, accountInput,
          submitButton);
    }
    // id is whichever lookup broke out, so the message points at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
