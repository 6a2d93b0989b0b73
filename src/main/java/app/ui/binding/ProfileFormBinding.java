package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

/**
 * Binds profile_form's fourteen child views; bind either fills all of them or throws naming the
 * first missing id.
 */
public final class ProfileFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView avatarIcon;

  public final TextView titleText;

  public final CheckBox agreeCheckBox;

  public final EditText nameInput;

  public final EditText phoneInput;

  public final ImageView photoImage;

  public final ImageView badgeImage;

  public final LinearLayout detailLayout;

  public final TextView detailText;

  public final RelativeLayout sectionLayout;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView hintText;

  public final ImageView arrowIcon;

  public ProfileFormBinding(LinearLayout rootView, ImageView avatarIcon, TextView titleText,
      CheckBox agreeCheckBox, EditText nameInput, EditText phoneInput, ImageView photoImage,
      ImageView badgeImage, LinearLayout detailLayout, TextView detailText,
      RelativeLayout sectionLayout, TextView labelText, TextView valueText, TextView hintText,
      ImageView arrowIcon) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.titleText = titleText;
    this.agreeCheckBox = agreeCheckBox;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.photoImage = photoImage;
    this.badgeImage = badgeImage;
    this.detailLayout = detailLayout;
    this.detailText = detailText;
    this.sectionLayout = sectionLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.arrowIcon = arrowIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes from the XML are not turned into layout params.
   */
  public static ProfileFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the form root rather than the parent.
    View root = inflater.inflate(R.layout.profile_form, parent, false);
    // attachToParent true needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileFormBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order, and that order decides which id the exception names when
    // several are absent.
    missingId: {
      ImageView avatarIcon = rootView.findViewById(R.id.avatar_icon);
      if (avatarIcon == null) {
        id = R.id.avatar_icon;
        break missingId;
      }

      // The id is form_title_text though the field is titleText; the message uses the id name.
      TextView titleText = rootView.findViewById(R.id.form_title_text);
      if (titleText == null) {
        id = R.id.form_title_text;
        break missingId;
      }

      CheckBox agreeCheckBox = rootView.findViewById(R.id.agree_check_box);
      if (agreeCheckBox == null) {
        id = R.id.agree_check_box;
        break missingId;
      }

      EditText nameInput = rootView.findViewById(R.id.name_input);
      if (nameInput == null) {
        id = R.id.name_input;
        break missingId;
      }

      EditText phoneInput = rootView.findViewById(R.id.phone_input);
      if (phoneInput == null) {
        id = R.id.phone_input;
        break missingId;
      }

      ImageView photoImage = rootView.findViewById(R.id.photo_image);
      if (photoImage == null) {
        id = R.id.photo_image;
        break missingId;
      }

      ImageView badgeImage = rootView.findViewById(R.id.badge_image);
      if (badgeImage == null) {
        id = R.id.badge_image;
        break missingId;
      }

      LinearLayout detailLayout = rootView.findViewById(R.id.detail_layout);
      if (detailLayout == null) {
        id = R.id.detail_layout;
        break missingId;
      }

      TextView detailText = rootView.findViewById(R.id.detail_text);
      if (detailText == null) {
        id = R.id.detail_text;
        break missingId;
      }

      RelativeLayout sectionLayout = rootView.findViewById(R.id.section_layout);
      if (sectionLayout == null) {
        id = R.id.section_layout;
        break missingId;
      }

      TextView labelText = rootView.findViewById(R.id.label_text);
      if (labelText == null) {
        id = R.id.label_text;
        break missingId;
      }

      // Looked up by form_value_text, not value_text, so a value_text view elsewhere in the form
      // is not bound here.
      TextView valueText = rootView.findViewById(R.id.form_value_text);
      if (valueText == null) {
        id = R.id.form_value_text;
        break missingId;
      }

      TextView hintText = rootView.findViewById(R.id.hint_text);
      if (hintText == null) {
        id = R.id.hint_text;
        break missingId;
      }

      ImageView arrowIcon = rootView.findViewById(R.id.arrow_icon);
      if (arrowIcon == null) {
        id = R.id.arrow_icon;
        break missingId;
      }

      // The root itself must be a LinearLayout; otherwise this cast throws ClassCastException
      // after all lookups succeeded.
      return new ProfileFormBinding((LinearLayout) rootView, avatarIcon, titleText, agreeCheckBox,
          nameInput, phoneInput, photoImage, badgeImage, detailLayout, detailText, sectionLayout,
          labelText, valueText, hintText, arrowIcon);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
