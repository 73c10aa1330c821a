/*
 * Binds the mail_item layout, a LinearLayout root holding subject, date and body text views, into
 * one object with final fields. inflate builds the tree and passes its root to bind. bind checks
 * the three ids in order and either constructs the binding or throws, naming the first absent id.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanredor.ParasnathCommodity.R;

public final class MailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvBody;

  /**
   * Only bind calls this, and only after all three views are found.
   */
  private MailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSubject, @NonNull TextView tvDate, @NonNull TextView tvBody) {
    this.rootView = rootView;
    this.tvSubject = tvSubject;
    this.tvDate = tvDate;
    this.tvBody = tvBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the row's layout params here; attaching is the separate addView
    // step, so the returned view is the item root.
    View root = inflater.inflate(R.layout.mail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemBinding bind(@NonNull View rootView) {
    // Holds the id being searched; on a break it identifies the missing view, e.g. R.id.tv_date
    // when the subject exists but the date does not.
    int id;
    missingId: {
      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type fails here with ClassCastException.
      return new MailItemBinding((LinearLayout) rootView, tvSubject, tvDate, tvBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
