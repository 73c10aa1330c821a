/*
 * Binds one row of the request_item layout, a LinearLayout with text views for id, amount, status,
 * comment and date. inflate creates the row and passes its root to bind, which looks up the five
 * ids in that order. bind returns a binding only when all five are present; otherwise it throws,
 * reporting the first missing id by name.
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

public final class RequestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDate;

  /**
   * Only bind calls this, with every argument already checked for null.
   */
  private RequestItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvId, @NonNull TextView tvAmount, @NonNull TextView tvStatus, @NonNull TextView tvComment, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvId = tvId;
    this.tvAmount = tvAmount;
    this.tvStatus = tvStatus;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the row; it is attached only if
    // attachToParent is true, which also requires the parent to be non-null.
    View root = inflater.inflate(R.layout.request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so a break leaves the failing id here; e.g. with tv_status
    // absent, tv_id and tv_amount pass and R.id.tv_status is reported.
    int id;
    missingId: {
      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // MailItemBinding also looks up tv_date; each binding searches only its own root, so the
      // shared name is harmless.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Builds the binding once all five views exist, casting the root to LinearLayout.
      return new RequestItemBinding((LinearLayout) rootView, tvId, tvAmount, tvStatus, tvComment, tvDate);
    }
    // Reports the first missing view by resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
