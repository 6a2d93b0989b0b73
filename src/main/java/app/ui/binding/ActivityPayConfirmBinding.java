/*
 * Wraps an inflated activity_pay_confirm layout and exposes its root LinearLayout, a nested title
 * bar binding and 14 other views as non-null fields. Both inflate overloads end in bind. bind
 * first finds title_bar and hands that container to TitleBarBinding.bind, then looks up the rest
 * in field order. It throws a NullPointerException naming the first missing id, so a returned
 * instance has every field set and holds nothing beyond these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/activity_pay_confirm.xml.
 */
public final class ActivityPayConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view. Its children were resolved against the title_bar container only,
   * not against the whole layout.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * bind requires both this and addAddressLayout to be present. The binding itself never changes
   * their visibility.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final TextView receiverMobile;

  @NonNull
  public final TextView receiverAddress;

  @NonNull
  public final LinearLayout addAddressLayout;

  /**
   * Only found here. Loading an image into it is left to the caller.
   */
  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView shippingFeeText;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView payAmountText;

  /**
   * Typed as LinearLayout rather than a button class, so click listeners go on the layout itself.
   */
  @NonNull
  public final LinearLayout payButton;

  /**
   * Private; only bind calls it, with arguments in this exact order. Nine of the parameters are
   * TextViews, so swapping two of them compiles but binds the wrong views.
   */
  private ActivityPayConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding titleBar, @NonNull LinearLayout addressLayout,
      @NonNull TextView receiverName, @NonNull TextView receiverMobile,
      @NonNull TextView receiverAddress, @NonNull LinearLayout addAddressLayout,
      @NonNull ImageView goodsImage, @NonNull TextView goodsName, @NonNull TextView goodsPrice,
      @NonNull TextView totalPriceText, @NonNull TextView shippingFeeText,
      @NonNull LinearLayout countdownLayout, @NonNull TextView countdownText,
      @NonNull TextView payAmountText, @NonNull LinearLayout payButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.addressLayout = addressLayout;
    this.receiverName = receiverName;
    this.receiverMobile = receiverMobile;
    this.receiverAddress = receiverAddress;
    this.addAddressLayout = addAddressLayout;
    this.goodsImage = goodsImage;
    this.goodsName = goodsName;
    this.goodsPrice = goodsPrice;
    this.totalPriceText = totalPriceText;
    this.shippingFeeText = shippingFeeText;
    this.countdownLayout = countdownLayout;
    this.countdownText = countdownText;
    this.payAmountText = payAmountText;
    this.payButton = payButton;
  }

  /**
   * Returns the concrete LinearLayout root rather than a plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes get no parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes the inflater return the layout root itself, which bind needs. Passing parent
    // still lets the root's LayoutParams match parent's type.
    View root = inflater.inflate(R.layout.activity_pay_confirm, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root added to parent above stays attached.
    return bind(root);
  }

  /**
   * Accepts any tree containing these ids. rootView itself must be a LinearLayout for the final
   * cast to succeed.
   */
  @NonNull
  public static ActivityPayConfirmBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      // Any exception thrown by this call escapes before address_layout and the later ids are
      // checked.
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

      id = R.id.address_layout;
      // findViewById also matches rootView itself and searches depth-first from it. The generic
      // result is cast on assignment, so a view of the wrong class here throws ClassCastException
      // rather than breaking out.
      LinearLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      TextView receiverName = rootView.findViewById(id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiver_mobile;
      TextView receiverMobile = rootView.findViewById(id);
      if (receiverMobile == null) {
        break missingId;
      }

      id = R.id.receiver_address;
      TextView receiverAddress = rootView.findViewById(id);
      if (receiverAddress == null) {
        break missingId;
      }

      id = R.id.add_address_layout;
      LinearLayout addAddressLayout = rootView.findViewById(id);
      if (addAddressLayout == null) {
        break missingId;
      }

      id = R.id.goods_image;
      ImageView goodsImage = rootView.findViewById(id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = rootView.findViewById(id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = rootView.findViewById(id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.total_price_text;
      TextView totalPriceText = rootView.findViewById(id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.shipping_fee_text;
      TextView shippingFeeText = rootView.findViewById(id);
      if (shippingFeeText == null) {
        break missingId;
      }

      id = R.id.countdown_layout;
      LinearLayout countdownLayout = rootView.findViewById(id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = rootView.findViewById(id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.pay_amount_text;
      TextView payAmountText = rootView.findViewById(id);
      if (payAmountText == null) {
        break missingId;
      }

      // Last lookup. Reaching the return means all 15 bound parts were found.
      id = R.id.pay_button;
      LinearLayout payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. The LinearLayout cast on
      // rootView is the last check that can fail.
      return new ActivityPayConfirmBinding((LinearLayout) rootView, titleBar, addressLayout,
          receiverName, receiverMobile, receiverAddress, addAddressLayout, goodsImage, goodsName,
          goodsPrice, totalPriceText, shippingFeeText, countdownLayout, countdownText,
          payAmountText, payButton);
    }
    // getResourceName gives the package:type/entry form, so a missing pay_button yields a name
    // ending in id/pay_button. It throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
