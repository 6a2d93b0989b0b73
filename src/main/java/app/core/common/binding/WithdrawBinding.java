/*
 * Binds the withdraw screen: a title bar held as a nested TitleBarBinding, an account-selection
 * row with its text, an amount EditText and a submit view. Both inflate overloads lead into bind.
 * bind looks up the five ids in a fixed order and builds the binding only if every one is found.
 * Otherwise it throws with the name of the first id that is absent.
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
 * Binds res/layout/activity_withdraw.xml.
 */
public final class WithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wrapped from the title_bar view, so the bar's own children are reached through this nested
   * binding.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final LinearLayout selectAccountRow;

  @NonNull
  public final TextView accountText;

  /**
   * Exposed as a raw EditText. This class does no parsing or validation of the amount, which is
   * left to whoever reads it.
   */
  @NonNull
  public final EditText amountInput;

  @NonNull
  public final TextView submitButton;

  /**
   * Private, so every instance comes from bind with all six references non-null.
   */
  private WithdrawBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar,
      @NonNull LinearLayout selectAccountRow, @NonNull TextView accountText,
      @NonNull EditText amountInput, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.selectAccountRow = selectAccountRow;
    this.accountText = accountText;
    this.amountInput = amountInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching here lets the explicit addView decide, so a null parent with attachToParent
    // true fails at that call.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    // The order is title_bar, select_account_row, account_text, amount_input, submit_button. With
    // both account_text and submit_button missing, the error names account_text.
    missingId: {
      id = R.id.title_bar;
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view.
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

      id = R.id.select_account_row;
      LinearLayout selectAccountRow = rootView.findViewById(id);
      if (selectAccountRow == null) {
        break missingId;
      }

      id = R.id.account_text;
      TextView accountText = rootView.findViewById(id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.amount_input;
      EditText amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new WithdrawBinding((LinearLayout) rootView, titleBar, selectAccountRow, accountText,
          amountInput, submitButton);
    }
    // id holds the last id attempted, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
