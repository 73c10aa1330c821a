/*
 * Binds history_item, a ConstraintLayout root holding a nested ConstraintLayout, layout_bottom, a
 * label_comm text and text views from tv_comment to tv_tp. bind uses the root itself as clParent
 * and looks up the other eleven views by id, so clParent and getRoot return the same object. Both
 * inflate overloads end in bind, and a binding exists only when every lookup succeeds.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanredor.ParasnathCommodity.R;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root and passes it here, so this is the same view as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final TextView labelComm;

  /**
   * findChildViewById searches below the root, so views nested inside this layout can still be
   * found from the root.
   */
  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvPl;

  @NonNull
  public final TextView tvSl;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTp;

  /**
   * Private; bind is the only caller and passes eleven checked lookups plus the root twice.
   */
  private HistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
      @NonNull TextView labelComm, @NonNull ConstraintLayout layoutBottom,
      @NonNull TextView tvComment, @NonNull TextView tvCommission, @NonNull TextView tvName,
      @NonNull TextView tvOpenTime, @NonNull TextView tvPl, @NonNull TextView tvSl,
      @NonNull TextView tvTicket, @NonNull TextView tvTime, @NonNull TextView tvTp) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.labelComm = labelComm;
    this.layoutBottom = layoutBottom;
    this.tvComment = tvComment;
    this.tvCommission = tvCommission;
    this.tvName = tvName;
    this.tvOpenTime = tvOpenTime;
    this.tvPl = tvPl;
    this.tvSl = tvSl;
    this.tvTicket = tvTicket;
    this.tvTime = tvTime;
    this.tvTp = tvTp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching happens below, so bind gets
    // the ConstraintLayout root.
    View root = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing-view check.
    ConstraintLayout clParent = (ConstraintLayout) rootView;
    int id;
    // Lookups go label_comm, layout_bottom, tv_comment, tv_commission, tv_name, tv_open_time,
    // tv_pl, tv_sl, tv_ticket, tv_time, tv_tp. The first null breaks here with id left on that
    // view.
    missingId: {
      id = R.id.label_comm;
      TextView labelComm = ViewBindings.findChildViewById(rootView, id);
      if (labelComm == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_commission;
      TextView tvCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_pl;
      TextView tvPl = ViewBindings.findChildViewById(rootView, id);
      if (tvPl == null) {
        break missingId;
      }

      id = R.id.tv_sl;
      TextView tvSl = ViewBindings.findChildViewById(rootView, id);
      if (tvSl == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tp;
      TextView tvTp = ViewBindings.findChildViewById(rootView, id);
      if (tvTp == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and clParent is that same object.
      return new HistoryItemBinding((ConstraintLayout) rootView, clParent, labelComm, layoutBottom,
          tvComment, tvCommission, tvName, tvOpenTime, tvPl, tvSl, tvTicket, tvTime, tvTp);
    }
    // Example: if only tv_tp is missing, the ten earlier lookups succeed and id is R.id.tv_tp. The
    // message then ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
