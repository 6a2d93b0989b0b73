/*
 * Binds the user_card layout: background and icon images, a NiceImageView avatar, five
 * LinearLayout rows and three text views under a LinearLayout root. inflate creates the layout and
 * hands its root to bind. bind looks up the eleven children in declaration order and fills the
 * final fields, raising a NullPointerException for the first id it cannot find. Unlike the other
 * bindings in this package, there is no single-argument inflate, so callers pass a parent (or
 * null) and the attach flag explicitly.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.utils.circle_image.niv.NiceImageView;

public final class UserCardBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView background;

  public final ImageView icon;

  public final NiceImageView avatar;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final LinearLayout thirdRow;

  public final LinearLayout fourthRow;

  public final LinearLayout fifthRow;

  public final TextView nameText;

  public final TextView levelText;

  public final TextView descText;

  /**
   * Stores the views as given, with no checks. Five of the parameters are same-typed rows and
   * three are same-typed texts, so their order must match the call at the end of bind exactly.
   */
  public UserCardBinding(LinearLayout root, ImageView background, ImageView icon,
      NiceImageView avatar, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
      LinearLayout fourthRow, LinearLayout fifthRow, TextView nameText, TextView levelText,
      TextView descText) {
    this.root = root;
    this.background = background;
    this.icon = icon;
    this.avatar = avatar;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.nameText = nameText;
    this.levelText = levelText;
    this.descText = descText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static UserCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only contributes layout params, since attach is false at the inflater. A null
    // parent is allowed when attachToParent is false, but with true the addView below throws.
    View root = inflater.inflate(R.layout.user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserCardBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run from card_background through card_desc, and the first null ends the block. For
      // example, if card_icon and card_level are both missing, id holds R.id.card_icon when the
      // break fires, so card_icon is the id reported.
      id = R.id.card_background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card_user_avatar;
      NiceImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // Rows are matched by number: card_row1 to firstRow through card_row5 to fifthRow.
      id = R.id.card_row1;
      LinearLayout firstRow = rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.card_row2;
      LinearLayout secondRow = rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.card_row3;
      LinearLayout thirdRow = rootView.findViewById(id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.card_row4;
      LinearLayout fourthRow = rootView.findViewById(id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.card_row5;
      LinearLayout fifthRow = rootView.findViewById(id);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.card_user_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.card_level;
      TextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.card_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown even after all eleven lookups succeed.
      return new UserCardBinding((LinearLayout) rootView, background, icon, avatar, firstRow,
          secondRow, thirdRow, fourthRow, fifthRow, nameText, levelText, descText);
    }
    // Reached only through a break, with id naming the failed lookup. getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
