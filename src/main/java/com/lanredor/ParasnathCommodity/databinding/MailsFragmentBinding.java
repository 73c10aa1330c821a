/*
 * Binds the mails_fragment layout, whose root view is itself the RecyclerView, so bind has no
 * child ids to search and only null-checks and casts the view it is given.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanredor.ParasnathCommodity.R;

public final class MailsFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvMails;

  private MailsFragmentBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvMails) {
    this.rootView = rootView;
    this.rvMails = rvMails;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mails_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailsFragmentBinding bind(@NonNull View rootView) {
    // An explicit check, since no lookup exists that would fail first; a null rootView gives a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The same object fills both rootView and rvMails, because the list is the layout's root.
    return new MailsFragmentBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
