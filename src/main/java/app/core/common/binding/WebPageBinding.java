/*
 * Wraps the web_page layout root as a LinearLayout without exposing any child views. inflate
 * builds the tree and bind only casts it.
 */
package app.core.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/web_page.xml.
 */
public final class WebPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WebPageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters only. attachToParent true requires a non-null parent for
   * addView.
   */
  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes no id lookups, so it never throws the missing-view error the other bindings use. It
   * fails only with ClassCastException when the root is not a LinearLayout.
   */
  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    return new WebPageBinding((LinearLayout) rootView);
  }
}
