/*
 * Holds typed references to the tab_bar layout: for each of four tabs a LinearLayout, an ImageView
 * and a TextView, plus the LinearLayout root. inflate creates the views and passes the root to
 * bind. bind checks the twelve ids tab by tab, in the order lin_, iv_, tv_, and builds the binding
 * only when every one is found. Callers then read the public final fields, which cannot be
 * reassigned after bind.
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
 * Binds res/layout/tab_bar.xml. The bottom tab bar of the main screen: four tabs, each an icon over
 * a label.
 */
public final class TabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first of four LinearLayout, ImageView and TextView trios that share a suffix: shouye,
   * connect, message, mine.
   */
  @NonNull
  public final LinearLayout linShouye;

  @NonNull
  public final ImageView ivShouye;

  @NonNull
  public final TextView tvShouye;

  @NonNull
  public final LinearLayout linConnect;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final LinearLayout linMessage;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final LinearLayout linMine;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final TextView tvMine;

  /**
   * Twelve parameters in four repeating type groups. A misordered argument of the same type still
   * compiles, so the call in bind must keep exactly this order.
   */
  private TabBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linShouye,
      @NonNull ImageView ivShouye, @NonNull TextView tvShouye, @NonNull LinearLayout linConnect,
      @NonNull ImageView ivConnect, @NonNull TextView tvConnect, @NonNull LinearLayout linMessage,
      @NonNull ImageView ivMessage, @NonNull TextView tvMessage, @NonNull LinearLayout linMine,
      @NonNull ImageView ivMine, @NonNull TextView tvMine) {
    this.rootView = rootView;
    this.linShouye = linShouye;
    this.ivShouye = ivShouye;
    this.tvShouye = tvShouye;
    this.linConnect = linConnect;
    this.ivConnect = ivConnect;
    this.tvConnect = tvConnect;
    this.linMessage = linMessage;
    this.ivMessage = ivMessage;
    this.tvMessage = tvMessage;
    this.linMine = linMine;
    this.ivMine = ivMine;
    this.tvMine = tvMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate never lets LayoutInflater attach; passing parent only lends its layout params.
    // addView below does the attach, and it needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. If tv_connect is the first absent id, the five lookups before
      // it succeed and the exception names tv_connect, even if later ids are also missing.
      id = R.id.lin_shouye;
      LinearLayout linShouye = rootView.findViewById(id);
      if (linShouye == null) {
        break missingId;
      }

      id = R.id.iv_shouye;
      ImageView ivShouye = rootView.findViewById(id);
      if (ivShouye == null) {
        break missingId;
      }

      id = R.id.tv_shouye;
      TextView tvShouye = rootView.findViewById(id);
      if (tvShouye == null) {
        break missingId;
      }

      id = R.id.lin_connect;
      LinearLayout linConnect = rootView.findViewById(id);
      if (linConnect == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      ImageView ivConnect = rootView.findViewById(id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = rootView.findViewById(id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.lin_message;
      LinearLayout linMessage = rootView.findViewById(id);
      if (linMessage == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.lin_mine;
      LinearLayout linMine = rootView.findViewById(id);
      if (linMine == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = rootView.findViewById(id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = rootView.findViewById(id);
      if (tvMine == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root class fails this cast with
      // ClassCastException, even after all twelve lookups have passed.
      return new TabBarBinding((LinearLayout) rootView, linShouye, ivShouye, tvShouye, linConnect,
          ivConnect, tvConnect, linMessage, ivMessage, tvMessage, linMine, ivMine, tvMine);
    }
    // Runs only after a break, so id is always the id of a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
