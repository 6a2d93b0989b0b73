/*
 * Collects the four views of a collection row from item_collection: a LinearLayout container, an
 * image, and the name and price texts. inflate creates the layout unattached, adds it to parent
 * when asked, and hands it to bind. bind checks container, image, name_text and price_text in that
 * order and throws for the first one missing, so a binding exists only when every field is
 * non-null.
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
 * Binds res/layout/item_collection.xml.
 */
public final class ItemCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  private ItemCollectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView image, @NonNull TextView nameText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.nameText = nameText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      // findViewById checks rootView itself as well as its descendants, so container may be the
      // root or any child that carries this id.
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // This is the last lookup. If only price_text is absent, id still holds R.id.price_text at
      // the break, and the message names it.
      id = R.id.price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all lookups pass. A root of any other type
      // throws ClassCastException here.
      return new ItemCollectionBinding((LinearLayout) rootView, container, image, nameText,
          priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
