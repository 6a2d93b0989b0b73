/*
 * Binds the wallet card info screen: a header held as a nested TitleBarBinding, plus rows and
 * texts for the ali and bank entries and two bind rows. inflate creates the view tree and passes
 * it to bind. bind resolves eight ids one after another and constructs the binding only when all
 * are present. The first gap throws with that id's resource name.
 */
package app.core.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.TitleBarBinding;
import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/activity_wallet_card_info.xml.
 */
public final class WalletCardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the header view, so its inner views come from TitleBarBinding
   * rather than from fields here.
   */
  @NonNull
  public final TitleBarBinding header;

  @NonNull
  public final LinearLayout aliInfoRow;

  @NonNull
  public final TextView aliText;

  @NonNull
  public final LinearLayout bankInfoRow;

  @NonNull
  public final TextView bankText;

  @NonNull
  public final TextView moreBindText;

  @NonNull
  public final LinearLayout bindAliRow;

  @NonNull
  public final LinearLayout bindBankRow;

  /**
   * Private, which keeps every field non-null: the only caller is bind, after all lookups succeed.
   */
  private WalletCardInfoBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding header,
      @NonNull LinearLayout aliInfoRow, @NonNull TextView aliText,
      @NonNull LinearLayout bankInfoRow, @NonNull TextView bankText, @NonNull TextView moreBindText,
      @NonNull LinearLayout bindAliRow, @NonNull LinearLayout bindBankRow) {
    this.rootView = rootView;
    this.header = header;
    this.aliInfoRow = aliInfoRow;
    this.aliText = aliText;
    this.bankInfoRow = bankInfoRow;
    this.bankText = bankText;
    this.moreBindText = moreBindText;
    this.bindAliRow = bindAliRow;
    this.bindBankRow = bindBankRow;
  }

  /**
   * Returns the root cast in bind, typed as LinearLayout instead of the View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches on its own. The later addView does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallet_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletCardInfoBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    // Lookups stop at the first failure. If bank_text and bind_ali_row are both missing, only
    // bank_text is reported, since it is checked fifth and bind_ali_row seventh.
    missingId: {
      id = R.id.header;
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind runs only after headerView passed its null check.
      TitleBarBinding header = TitleBarBinding.bind(headerView);

      id = R.id.ali_info_row;
      // The declared local type drives the generic findViewById, so an ali_info_row that is not a
      // LinearLayout fails with a cast error rather than with the missing-view error.
      LinearLayout aliInfoRow = rootView.findViewById(id);
      if (aliInfoRow == null) {
        break missingId;
      }

      id = R.id.ali_text;
      TextView aliText = rootView.findViewById(id);
      if (aliText == null) {
        break missingId;
      }

      id = R.id.bank_info_row;
      LinearLayout bankInfoRow = rootView.findViewById(id);
      if (bankInfoRow == null) {
        break missingId;
      }

      id = R.id.bank_text;
      TextView bankText = rootView.findViewById(id);
      if (bankText == null) {
        break missingId;
      }

      id = R.id.more_bind_text;
      TextView moreBindText = rootView.findViewById(id);
      if (moreBindText == null) {
        break missingId;
      }

      id = R.id.bind_ali_row;
      LinearLayout bindAliRow = rootView.findViewById(id);
      if (bindAliRow == null) {
        break missingId;
      }

      id = R.id.bind_bank_row;
      LinearLayout bindBankRow = rootView.findViewById(id);
      if (bindBankRow == null) {
        break missingId;
      }

      return new WalletCardInfoBinding((LinearLayout) rootView, header, aliInfoRow, aliText,
          bankInfoRow, bankText, moreBindText, bindAliRow, bindBankRow);
    }
    // The failing id is turned back into its resource name for the message, e.g. the entry for
    // bind_bank_row when that is the last and only gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
