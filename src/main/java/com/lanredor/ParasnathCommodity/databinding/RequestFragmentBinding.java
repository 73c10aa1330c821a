/*
 * Binds the request_fragment layout, a LinearLayout with a new-request button, a progress bar and
 * a RecyclerView list. Either inflate overload passes control to bind, which checks btn_new,
 * progress_bar and rv_requests in that order and only then builds the binding. A missing view
 * raises an exception naming it.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanredor.ParasnathCommodity.R;

public final class RequestFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNew;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvRequests;

  /**
   * Stores views already found by bind; being private, it cannot be handed unchecked nulls from
   * outside.
   */
  private RequestFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnNew, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvRequests) {
    this.rootView = rootView;
    this.btnNew = btnNew;
    this.progressBar = progressBar;
    this.rvRequests = rvRequests;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root comes back for bind; attachToParent then
    // decides whether addView puts it into the parent.
    View root = inflater.inflate(R.layout.request_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestFragmentBinding bind(@NonNull View rootView) {
    // If the button and progress bar exist but rv_requests does not, id is R.id.rv_requests at the
    // break and the message names that id.
    int id;
    missingId: {
      id = R.id.btn_new;
      Button btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_requests;
      RecyclerView rvRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvRequests == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with a different top view throws
      // ClassCastException here, after all lookups have passed.
      return new RequestFragmentBinding((LinearLayout) rootView, btnNew, progressBar, rvRequests);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
