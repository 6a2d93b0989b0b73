package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixnotix.dingzang.R;

import androidx.viewbinding.ViewBinding;

/**
 * Typed handles for photo_pick_form. bind requires all eleven looked-up views, including the
 * title_bar include.
 */
public final class PhotoPickerFormBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final BGASortableNinePhotoLayout photos;

  public final LinearLayout linearButton;

  public final EditText linearEdit;

  public final EditText linearEdit1;

  public final EditText linearEdit2;

  public final EditText linearEdit3;

  public final LinearLayout linearLayout;

  /**
   * Wraps the title_bar include.
   */
  public final TitleBarBinding menu;

  public final RecyclerView recyclerview;

  public final TextView tvnumber;

  public final TextView tvtip;

  public PhotoPickerFormBinding(LinearLayout rootView, BGASortableNinePhotoLayout photos,
      LinearLayout linearButton, EditText linearEdit, EditText linearEdit1, EditText linearEdit2,
      EditText linearEdit3, LinearLayout linearLayout, TitleBarBinding menu,
      RecyclerView recyclerview, TextView tvnumber, TextView tvtip) {
    this.rootView = rootView;
    this.photos = photos;
    this.linearButton = linearButton;
    this.linearEdit = linearEdit;
    this.linearEdit1 = linearEdit1;
    this.linearEdit2 = linearEdit2;
    this.linearEdit3 = linearEdit3;
    this.linearLayout = linearLayout;
    this.menu = menu;
    this.recyclerview = recyclerview;
    this.tvnumber = tvnumber;
    this.tvtip = tvtip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhotoPickerFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the returned root is the new view, then attaches by hand. attachToParent
   * true with a null parent throws NullPointerException.
   */
  public static PhotoPickerFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_pick_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order with id set first. The first null breaks out of the labeled block,
   * and the throw names that view. Reordering the lookups changes which missing id gets reported.
   */
  public static PhotoPickerFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.photos;
      BGASortableNinePhotoLayout photos = rootView.findViewById(id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.linear_button;
      LinearLayout linearButton = rootView.findViewById(id);
      if (linearButton == null) {
        break missingId;
      }

      id = R.id.linear_edit;
      EditText linearEdit = rootView.findViewById(id);
      if (linearEdit == null) {
        break missingId;
      }

      id = R.id.linear_edit1;
      EditText linearEdit1 = rootView.findViewById(id);
      if (linearEdit1 == null) {
        break missingId;
      }

      id = R.id.linear_edit2;
      EditText linearEdit2 = rootView.findViewById(id);
      if (linearEdit2 == null) {
        break missingId;
      }

      id = R.id.linear_edit3;
      EditText linearEdit3 = rootView.findViewById(id);
      if (linearEdit3 == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found. The lookups that follow still search from
      // rootView, not from the title bar.
      TitleBarBinding binding_menu = TitleBarBinding.bind(menu);

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tvnumber;
      TextView tvnumber = rootView.findViewById(id);
      if (tvnumber == null) {
        break missingId;
      }

      id = R.id.tvtip;
      TextView tvtip = rootView.findViewById(id);
      if (tvtip == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new PhotoPickerFormBinding((LinearLayout) rootView, photos, linearButton, linearEdit,
          linearEdit1, linearEdit2, linearEdit3, linearLayout, binding_menu, recyclerview,
          tvnumber, tvtip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
