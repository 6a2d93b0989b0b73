/*
 * Inflates or wraps the wallet record row and exposes its four text views as final fields, all
 * resolved once in bind. Both inflate overloads end in bind, which checks each required id in a
 * fixed order and throws on the first one it cannot find. A binding object therefore only exists
 * when every field refers to a real view.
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

import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/item_wallet_record.xml.
 */
public final class ItemWalletRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typeName;

  @NonNull
  public final TextView accountData;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView balanceAfter;

  /**
   * Private, so bind is the only way to build one, and it passes only views it has already
   * null-checked.
   */
  private ItemWalletRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView typeName,
      @NonNull TextView accountData, @NonNull TextView createTime, @NonNull TextView balanceAfter) {
    this.rootView = rootView;
    this.typeName = typeName;
    this.accountData = accountData;
    this.createTime = createTime;
    this.balanceAfter = balanceAfter;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, which holds because bind
   * casts the root to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Handing parent to the inflater while passing false lets it supply layout parameters for the
   * root without adding it. The explicit addView then attaches it, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletRecordBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.type_name;
      TextView typeName = rootView.findViewById(id);
      if (typeName == null) {
        break missingId;
      }

      id = R.id.account_data;
      TextView accountData = rootView.findViewById(id);
      if (accountData == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.balance_after;
      TextView balanceAfter = rootView.findViewById(id);
      if (balanceAfter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when all
      // four children were found.
      return new ItemWalletRecordBinding((LinearLayout) rootView, typeName, accountData, createTime,
          balanceAfter);
    }
    // id still holds the lookup that failed. If only balance_after is absent, the first three
    // searches succeed and the message names balance_after.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
