/*
 * Binds history_fragment: a LinearLayout root with from and to text fields, a search button, an
 * AppCompat SearchView and a RecyclerView. Both inflate overloads finish in bind, which looks up
 * the five children by id and builds the binding only once all resolve.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanredor.ParasnathCommodity.R;

public final class HistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFrom;

  @NonNull
  public final EditText etTo;

  @NonNull
  public final Button btnSearch;

  /**
   * The view with id search_history must be an androidx.appcompat SearchView rather than
   * android.widget.SearchView; the typed lookup in bind throws ClassCastException otherwise.
   */
  @NonNull
  public final SearchView searchHistory;

  @NonNull
  public final RecyclerView rvHistory;

  private HistoryFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText etFrom, @NonNull EditText etTo, @NonNull Button btnSearch, @NonNull SearchView searchHistory, @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.etFrom = etFrom;
    this.etTo = etTo;
    this.btnSearch = btnSearch;
    this.searchHistory = searchHistory;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done below, so bind works on the layout
    // root.
    View root = inflater.inflate(R.layout.history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run et_from, et_to, btn_search, search_history, rv_history; a null breaks to the
    // exception and later ones are skipped.
    missingId: {
      id = R.id.et_from;
      EditText etFrom = ViewBindings.findChildViewById(rootView, id);
      if (etFrom == null) {
        break missingId;
      }

      id = R.id.et_to;
      EditText etTo = ViewBindings.findChildViewById(rootView, id);
      if (etTo == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.search_history;
      SearchView searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new HistoryFragmentBinding((LinearLayout) rootView, etFrom, etTo, btnSearch, searchHistory, rvHistory);
    }
    // Example: if rv_history is missing, four lookups succeed and id holds R.id.rv_history. The
    // message then ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
