package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

/**
 * Binds settings_item, including an included header that gets its own IconRowBinding.
 */
public final class SettingsItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final CheckBox optionCheckBox;

  public final TextView descriptionText;

  public final IconRowBinding includedHeader;

  public final TextView footerText;

  public final ImageView closeIcon;

  public SettingsItemBinding(LinearLayout rootView, MaterialButton primaryButton,
      MaterialButton secondaryButton, ImageView iconImage, TextView titleText, TextView subtitleText,
      CheckBox optionCheckBox, TextView descriptionText, IconRowBinding includedHeader,
      TextView footerText, ImageView closeIcon) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.optionCheckBox = optionCheckBox;
    this.descriptionText = descriptionText;
    this.includedHeader = includedHeader;
    this.footerText = footerText;
    this.closeIcon = closeIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root; attaching happens below only when
    // asked.
    View root = inflater.inflate(R.layout.settings_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsItemBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      MaterialButton primaryButton = rootView.findViewById(R.id.primary_button);
      if (primaryButton == null) {
        id = R.id.primary_button;
        break missingId;
      }

      MaterialButton secondaryButton = rootView.findViewById(R.id.secondary_button);
      if (secondaryButton == null) {
        id = R.id.secondary_button;
        break missingId;
      }

      ImageView iconImage = rootView.findViewById(R.id.settings_icon_image);
      if (iconImage == null) {
        id = R.id.settings_icon_image;
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.settings_title_text);
      if (titleText == null) {
        id = R.id.settings_title_text;
        break missingId;
      }

      // subtitleText comes from detail_text, so a missing subtitle is reported as detail_text.
      TextView subtitleText = rootView.findViewById(R.id.detail_text);
      if (subtitleText == null) {
        id = R.id.detail_text;
        break missingId;
      }

      CheckBox optionCheckBox = rootView.findViewById(R.id.option_check_box);
      if (optionCheckBox == null) {
        id = R.id.option_check_box;
        break missingId;
      }

      TextView descriptionText = rootView.findViewById(R.id.description_text);
      if (descriptionText == null) {
        id = R.id.description_text;
        break missingId;
      }

      // The include's id, included_status, replaces its layout's root id, so the header root is
      // found under it.
      View includedHeader = rootView.findViewById(R.id.included_status);
      if (includedHeader == null) {
        id = R.id.included_status;
        break missingId;
      }
      // The header's inner views are resolved by IconRowBinding.bind before footer_text and
      // arrow_icon are looked up.
      IconRowBinding binding_includedHeader = IconRowBinding.bind(includedHeader);

      TextView footerText = rootView.findViewById(R.id.footer_text);
      if (footerText == null) {
        id = R.id.footer_text;
        break missingId;
      }

      // closeIcon is bound from arrow_icon; the exception message uses that id name.
      ImageView closeIcon = rootView.findViewById(R.id.arrow_icon);
      if (closeIcon == null) {
        id = R.id.arrow_icon;
        break missingId;
      }

      // The root must be a LinearLayout, else this cast throws ClassCastException.
      return new SettingsItemBinding((LinearLayout) rootView, primaryButton, secondaryButton,
          iconImage, titleText, subtitleText, optionCheckBox, descriptionText, binding_includedHeader,
          footerText, closeIcon);
    }
    // Only the first absent id is named: if option_check_box and footer_text are both missing, the
    // message names option_check_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
