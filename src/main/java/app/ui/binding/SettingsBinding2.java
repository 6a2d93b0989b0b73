/*
 * Binds the settings2 layout: seven LinearLayout items, a title bar and a version TextView under a
 * LinearLayout root. inflate creates the layout and passes its root to bind. bind checks item_one
 * through item_seven in sequence, then title_bar, then version_text, and wraps the title bar in a
 * TitleBarBinding. The final fields are filled only when all nine lookups succeed. Otherwise a
 * NullPointerException names the first id that was not found.
 */
package app.ui.binding;

import com.ixnotix.dingzang.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding2 implements ViewBinding {
  public final LinearLayout root;

  public final LinearLayout itemOne;

  public final LinearLayout itemTwo;

  public final LinearLayout itemThree;

  public final LinearLayout itemFour;

  public final LinearLayout itemFive;

  public final LinearLayout itemSix;

  public final LinearLayout itemSeven;

  public final TitleBarBinding titleBar;

  public final TextView versionText;

  /**
   * The seven item parameters share one type, so a swapped argument compiles without complaint.
   * The call at the end of bind must keep itemOne through itemSeven in this order.
   */
  public SettingsBinding2(LinearLayout root, LinearLayout itemOne, LinearLayout itemTwo,
      LinearLayout itemThree, LinearLayout itemFour, LinearLayout itemFive, LinearLayout itemSix,
      LinearLayout itemSeven, TitleBarBinding titleBar, TextView versionText) {
    this.root = root;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.titleBar = titleBar;
    this.versionText = versionText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SettingsBinding2 inflate(LayoutInflater inflater) {
    // Detached inflation; with no parent, no layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  public static SettingsBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params while attach is false; the manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.settings2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsBinding2 bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Items are matched by id, item_one to itemOne through item_seven to itemSeven. When several
      // are missing, the lowest-numbered one is reported because the first break ends the block.
      id = R.id.item_one;
      LinearLayout itemOne = rootView.findViewById(id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_two;
      LinearLayout itemTwo = rootView.findViewById(id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.item_three;
      LinearLayout itemThree = rootView.findViewById(id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_four;
      LinearLayout itemFour = rootView.findViewById(id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.item_five;
      LinearLayout itemFive = rootView.findViewById(id);
      if (itemFive == null) {
        break missingId;
      }

      id = R.id.item_six;
      LinearLayout itemSix = rootView.findViewById(id);
      if (itemSix == null) {
        break missingId;
      }

      id = R.id.item_seven;
      LinearLayout itemSeven = rootView.findViewById(id);
      if (itemSeven == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // TitleBarBinding.bind runs before version_text is looked up, so an exception it throws
      // precedes a report of a missing version_text.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.version_text;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new SettingsBinding2((LinearLayout) rootView, itemOne, itemTwo, itemThree, itemFour,
          itemFive, itemSix, itemSeven, binding_titleBar, versionText);
    }
    // Reached only through a break. id still names the failed lookup, and getResourceName formats
    // it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
