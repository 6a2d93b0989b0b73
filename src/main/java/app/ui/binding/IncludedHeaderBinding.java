/*
 * Binds one inflated row of sixteen action views: fifteen TextViews plus the payLayout container,
 * all under a LinearLayout root. inflate creates the row and calls bind. bind resolves the sixteen
 * ids in the fixed order of the fields, and the private constructor is reached only when every
 * lookup succeeds. This binding holds only references; it sets no visibility, text or listeners on
 * these views, so callers decide which actions appear.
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
 * Binds res/layout/included_header.xml. The row of order actions shared by the order list items and
 * the buyer order detail; each screen shows the actions of the order state it handles.
 */
public final class IncludedHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * awaitingPaymentAction to awaitingConfirmExtraAction are five independent TextViews. This class
   * links none of them to any other field.
   */
  @NonNull
  public final TextView awaitingPaymentAction;

  @NonNull
  public final TextView awaitingReceiptAction;

  @NonNull
  public final TextView awaitingReceiptExtraAction;

  @NonNull
  public final TextView awaitingConfirmAction;

  @NonNull
  public final TextView awaitingConfirmExtraAction;

  /**
   * confirmButton and confirmReceiptButton resolve to two different ids, R.id.confirm_button and
   * R.id.confirm_receipt_button, so they can be handled separately.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView logisticsButton;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final TextView secondaryButton;

  @NonNull
  public final TextView changeAddressButton;

  @NonNull
  public final TextView confirmReceiptButton;

  /**
   * The only non-TextView child. Code that treats the row's views as TextViews must handle this
   * LinearLayout apart from the rest.
   */
  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final TextView refundButton;

  @NonNull
  public final TextView returnButton;

  @NonNull
  public final TextView signButton;

  /**
   * Private, with parameters in field order. bind is its only caller, after all sixteen lookups
   * are non-null.
   */
  private IncludedHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView awaitingPaymentAction, @NonNull TextView awaitingReceiptAction,
      @NonNull TextView awaitingReceiptExtraAction, @NonNull TextView awaitingConfirmAction,
      @NonNull TextView awaitingConfirmExtraAction, @NonNull TextView confirmButton,
      @NonNull TextView logisticsButton, @NonNull TextView payButton,
      @NonNull TextView primaryButton, @NonNull TextView secondaryButton,
      @NonNull TextView changeAddressButton, @NonNull TextView confirmReceiptButton,
      @NonNull LinearLayout payLayout, @NonNull TextView refundButton,
      @NonNull TextView returnButton, @NonNull TextView signButton) {
    this.rootView = rootView;
    this.awaitingPaymentAction = awaitingPaymentAction;
    this.awaitingReceiptAction = awaitingReceiptAction;
    this.awaitingReceiptExtraAction = awaitingReceiptExtraAction;
    this.awaitingConfirmAction = awaitingConfirmAction;
    this.awaitingConfirmExtraAction = awaitingConfirmExtraAction;
    this.confirmButton = confirmButton;
    this.logisticsButton = logisticsButton;
    this.payButton = payButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.changeAddressButton = changeAddressButton;
    this.confirmReceiptButton = confirmReceiptButton;
    this.payLayout = payLayout;
    this.refundButton = refundButton;
    this.returnButton = returnButton;
    this.signButton = signButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, addView attaches the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.included_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedHeaderBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.awaiting_payment_action;
      // findViewById covers rootView and its descendants. Because of the inferred type, a view
      // under this id that is not a TextView throws ClassCastException here, and the same holds
      // for each lookup below.
      TextView awaitingPaymentAction = rootView.findViewById(id);
      if (awaitingPaymentAction == null) {
        break missingId;
      }

      id = R.id.awaiting_receipt_action;
      TextView awaitingReceiptAction = rootView.findViewById(id);
      if (awaitingReceiptAction == null) {
        break missingId;
      }

      id = R.id.awaiting_receipt_extra_action;
      TextView awaitingReceiptExtraAction = rootView.findViewById(id);
      if (awaitingReceiptExtraAction == null) {
        break missingId;
      }

      id = R.id.awaiting_confirm_action;
      TextView awaitingConfirmAction = rootView.findViewById(id);
      if (awaitingConfirmAction == null) {
        break missingId;
      }

      id = R.id.awaiting_confirm_extra_action;
      TextView awaitingConfirmExtraAction = rootView.findViewById(id);
      if (awaitingConfirmExtraAction == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.logistics_button;
      TextView logisticsButton = rootView.findViewById(id);
      if (logisticsButton == null) {
        break missingId;
      }

      id = R.id.pay_button;
      TextView payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.primary_button;
      TextView primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      TextView secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.change_address_button;
      TextView changeAddressButton = rootView.findViewById(id);
      if (changeAddressButton == null) {
        break missingId;
      }

      id = R.id.confirm_receipt_button;
      TextView confirmReceiptButton = rootView.findViewById(id);
      if (confirmReceiptButton == null) {
        break missingId;
      }

      id = R.id.pay_layout;
      // Must be a LinearLayout, or a subclass of it, for this assignment to succeed.
      LinearLayout payLayout = rootView.findViewById(id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.refund_button;
      TextView refundButton = rootView.findViewById(id);
      if (refundButton == null) {
        break missingId;
      }

      id = R.id.return_button;
      TextView returnButton = rootView.findViewById(id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.sign_button;
      TextView signButton = rootView.findViewById(id);
      if (signButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new IncludedHeaderBinding((LinearLayout) rootView, awaitingPaymentAction,
          awaitingReceiptAction, awaitingReceiptExtraAction, awaitingConfirmAction,
          awaitingConfirmExtraAction, confirmButton, logisticsButton, payButton, primaryButton,
          secondaryButton, changeAddressButton, confirmReceiptButton, payLayout, refundButton,
          returnButton, signButton);
    }
    // For example, if every id up to pay_button is found but primary_button is not, id holds
    // R.id.primary_button. secondary_button and the rest are never looked up, so only the first
    // gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
