/*
 * Builds a typed holder for the photo_pick_form layout: an included title bar, a sortable
 * nine-photo grid, four text inputs, a counter label, a RecyclerView and two LinearLayout
 * sections. Either inflate overload inflates the layout detached and passes its root to bind. bind
 * resolves each child by id in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. The constructor is private, so every instance comes from bind
 * and every public field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/photo_pick_form.xml. The collection edit form: photos, title, description with
 * its counter, category list, price and tags.
 */
public final class PhotoPickerFormBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the view fields, which are public.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding created by TitleBarBinding.bind over the included view with id title_bar; the view
   * itself is not stored.
   */
  @NonNull
  public final TitleBarBinding toolbar;

  @NonNull
  public final BGASortableNinePhotoLayout photoLayout;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText priceEdit;

  @NonNull
  public final EditText tagEdit;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Assigns without checks; bind has already proved each argument non-null before calling it.
   */
  private PhotoPickerFormBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding toolbar,
      @NonNull BGASortableNinePhotoLayout photoLayout, @NonNull EditText titleEdit,
      @NonNull EditText contentEdit, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull EditText priceEdit, @NonNull EditText tagEdit,
      @NonNull TextView counterText, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.photoLayout = photoLayout;
    this.titleEdit = titleEdit;
    this.contentEdit = contentEdit;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.priceEdit = priceEdit;
    this.tagEdit = tagEdit;
    this.counterText = counterText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPickerFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPickerFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, inflate returns the inflated root instead of parent, so bind receives the
    // layout's root while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.photo_pick_form, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPickerFormBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      View toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      // Built as soon as the include is found, so any exception from TitleBarBinding.bind escapes
      // before the remaining ids are checked.
      TitleBarBinding toolbar = TitleBarBinding.bind(toolbarView);

      id = R.id.photo_layout;
      BGASortableNinePhotoLayout photoLayout = rootView.findViewById(id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.title_edit;
      EditText titleEdit = rootView.findViewById(id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.content_edit;
      EditText contentEdit = rootView.findViewById(id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.price_edit;
      EditText priceEdit = rootView.findViewById(id);
      if (priceEdit == null) {
        break missingId;
      }

      id = R.id.tag_edit;
      EditText tagEdit = rootView.findViewById(id);
      if (tagEdit == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = rootView.findViewById(id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown after all
      // lookups succeed.
      return new PhotoPickerFormBinding((LinearLayout) rootView, toolbar, photoLayout, titleEdit,
          contentEdit, contentLayout, recyclerView, priceEdit, tagEdit, counterText, footerLayout);
    }
    // id still holds the last value assigned, which is the id whose lookup returned null; for
    // example R.id.price_edit when the price field is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
