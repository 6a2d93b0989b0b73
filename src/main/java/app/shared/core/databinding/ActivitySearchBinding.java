/*
 * Holds typed references to the required views of the activity_search layout, each looked up once
 * by id. Both inflate overloads create the layout and pass its root to bind, which can also be
 * called on a root inflated elsewhere. bind checks the views in a fixed order and either builds
 * the binding or throws a NullPointerException naming the first id it could not find. getRoot
 * returns that same root, which bind casts to LinearLayout.
 */
package app.shared.core.databinding;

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

import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/activity_search.xml.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The view given to bind; the cast there means the layout's root must be a LinearLayout, or bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final TextView deleteHistoryButton;

  @NonNull
  public final RecyclerView recordRecycler;

  @NonNull
  public final RecyclerView collectionRecycler;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton,
      @NonNull EditText searchEdit, @NonNull TextView clearButton, @NonNull TextView searchButton,
      @NonNull TextView deleteHistoryButton, @NonNull RecyclerView recordRecycler,
      @NonNull RecyclerView collectionRecycler) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchEdit = searchEdit;
    this.clearButton = clearButton;
    this.searchButton = searchButton;
    this.deleteHistoryButton = deleteHistoryButton;
    this.recordRecycler = recordRecycler;
    this.collectionRecycler = collectionRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only supplies layout params for the root here; attaching happens separately
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      // findViewById searches rootView and its descendants, and the assignment casts the result,
      // so a view with this id but an unrelated type throws ClassCastException instead of reaching
      // the null check.
      TextView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.clear_button;
      TextView clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.delete_history_button;
      TextView deleteHistoryButton = rootView.findViewById(id);
      if (deleteHistoryButton == null) {
        break missingId;
      }

      id = R.id.record_recycler;
      RecyclerView recordRecycler = rootView.findViewById(id);
      if (recordRecycler == null) {
        break missingId;
      }

      id = R.id.collection_recycler;
      RecyclerView collectionRecycler = rootView.findViewById(id);
      if (collectionRecycler == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new ActivitySearchBinding((LinearLayout) rootView, backButton, searchEdit, clearButton,
          searchButton, deleteHistoryButton, recordRecycler, collectionRecycler);
    }
    // id still holds the value set just before the failed lookup, so if back_button was found but
    // search_edit was not, the message names search_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
