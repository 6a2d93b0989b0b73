/*
 * Gives typed access to the views of the order_detail layout: three icons, seven row containers, a
 * title bar, a RecyclerView and eleven text views. inflate creates the layout and passes its root
 * to bind. bind fetches each view by id in a fixed order, wraps the title bar in a
 * TitleBarBinding, and then calls the constructor, which stores everything in final public fields.
 * The first missing view aborts binding with a NullPointerException naming its id, so an
 * OrderDetailBinding is produced only when all twenty-three lookups succeed.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class OrderDetailBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView iconHome;

  public final ImageView iconCart;

  public final ImageView iconMine;

  public final LinearLayout orderRow;

  public final LinearLayout addressRow;

  public final LinearLayout couponRow;

  public final LinearLayout payRow;

  public final LinearLayout shipRow;

  public final LinearLayout refundRow;

  public final LinearLayout commentRow;

  public final TitleBarBinding titleBar;

  public final RecyclerView list;

  public final TextView nameText;

  public final TextView phoneText;

  public final TextView addressText;

  public final TextView priceText;

  public final TextView countText;

  public final TextView totalText;

  public final TextView discountText;

  public final TextView freightText;

  public final TextView statusText;

  public final TextView dateText;

  public final TextView orderNoText;

  /**
   * Parameters are positional and many share a type; eleven are TextView and seven are
   * LinearLayout. The compiler therefore cannot catch two of them being swapped, so any change to
   * this list must be mirrored in the argument order of the new call at the end of bind. No checks
   * happen here.
   */
  public OrderDetailBinding(LinearLayout root, ImageView iconHome, ImageView iconCart,
      ImageView iconMine, LinearLayout orderRow, LinearLayout addressRow, LinearLayout couponRow,
      LinearLayout payRow, LinearLayout shipRow, LinearLayout refundRow, LinearLayout commentRow,
      TitleBarBinding titleBar, RecyclerView list, TextView nameText, TextView phoneText,
      TextView addressText, TextView priceText, TextView countText, TextView totalText,
      TextView discountText, TextView freightText, TextView statusText, TextView dateText,
      TextView orderNoText) {
    this.root = root;
    this.iconHome = iconHome;
    this.iconCart = iconCart;
    this.iconMine = iconMine;
    this.orderRow = orderRow;
    this.addressRow = addressRow;
    this.couponRow = couponRow;
    this.payRow = payRow;
    this.shipRow = shipRow;
    this.refundRow = refundRow;
    this.commentRow = commentRow;
    this.titleBar = titleBar;
    this.list = list;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.priceText = priceText;
    this.countText = countText;
    this.totalText = totalText;
    this.discountText = discountText;
    this.freightText = freightText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.orderNoText = orderNoText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static OrderDetailBinding inflate(LayoutInflater inflater) {
    // Detached inflation: a null parent means no layout params are generated for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  public static OrderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is handed to the inflater only so it can supply layout params; attach is always
    // false here. Attaching is done manually below when requested. attachToParent true with a null
    // parent therefore throws at addView.
    View root = inflater.inflate(R.layout.order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderDetailBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each local is found by the id assigned just above it, not by its own name. For example,
    // couponRow comes from R.id.lly1 and addressText from R.id.top_bar_back. Renaming a field or a
    // layout id therefore does not carry over to the other, and the pairing here is what counts.
    missingId: {
      id = R.id.icon_home;
      ImageView iconHome = rootView.findViewById(id);
      if (iconHome == null) {
        break missingId;
      }

      id = R.id.icon_cart;
      ImageView iconCart = rootView.findViewById(id);
      if (iconCart == null) {
        break missingId;
      }

      id = R.id.icon_mine;
      ImageView iconMine = rootView.findViewById(id);
      if (iconMine == null) {
        break missingId;
      }

      // From here the seven LinearLayout rows are checked before the title bar. If a row and the
      // title bar are both absent, the row's id is the one reported.
      id = R.id.deposit_pay_submit;
      LinearLayout orderRow = rootView.findViewById(id);
      if (orderRow == null) {
        break missingId;
      }

      id = R.id.order_address_row;
      LinearLayout addressRow = rootView.findViewById(id);
      if (addressRow == null) {
        break missingId;
      }

      id = R.id.lly1;
      LinearLayout couponRow = rootView.findViewById(id);
      if (couponRow == null) {
        break missingId;
      }

      id = R.id.pay_row;
      LinearLayout payRow = rootView.findViewById(id);
      if (payRow == null) {
        break missingId;
      }

      id = R.id.ship_row;
      LinearLayout shipRow = rootView.findViewById(id);
      if (shipRow == null) {
        break missingId;
      }

      id = R.id.lly2;
      LinearLayout refundRow = rootView.findViewById(id);
      if (refundRow == null) {
        break missingId;
      }

      id = R.id.lly3;
      LinearLayout commentRow = rootView.findViewById(id);
      if (commentRow == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // TitleBarBinding.bind runs as soon as the title bar view is found, before the list and the
      // text views are looked up. Anything it throws therefore appears ahead of a missing
      // order_list or text id.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.order_list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The eleven text views are checked last, from order_name_text through order_no_text. The
      // reported id is the first absent one in this sequence.
      id = R.id.order_name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.order_phone_text;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.top_bar_back;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.order_price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.order_count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.order_total_text;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.order_discount_text;
      TextView discountText = rootView.findViewById(id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.order_freight_text;
      TextView freightText = rootView.findViewById(id);
      if (freightText == null) {
        break missingId;
      }

      id = R.id.order_status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.order_date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.order_no_text;
      TextView orderNoText = rootView.findViewById(id);
      if (orderNoText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown here even after every lookup succeeded. The arguments must follow the constructor's
      // parameter order one for one.
      return new OrderDetailBinding((LinearLayout) rootView, iconHome, iconCart, iconMine, orderRow,
          addressRow, couponRow, payRow, shipRow, refundRow, commentRow, binding_titleBar, list,
          nameText, phoneText, addressText, priceText, countText, totalText, discountText,
          freightText, statusText, dateText, orderNoText);
    }
    // Only a break reaches this point, and id still holds the failing lookup's id. getResourceName
    // yields its package:type/entry form for the message. Labels and locals live in different
    // namespaces, so the String can reuse the label's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
