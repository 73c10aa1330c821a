/*
 * Gives typed references to the views of the history_summary layout so callers need no repeated
 * findViewById calls. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up every required child id in a fixed order and calls the private constructor only
 * when all are present. A missing view raises an exception rather than leaving a field null, and
 * getRoot returns the top view so a screen can attach it.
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

public final class HistorySummaryBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it receives to ConstraintLayout, so this binding
   * only fits a layout whose root is one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is set once by the constructor, and bind throws before constructing when
   * any lookup fails, so each field is non-null whenever a binding exists.
   */
  @NonNull
  public final ConstraintLayout clCommission;

  @NonNull
  public final TextView lblCommission;

  @NonNull
  public final TextView lblCredit;

  @NonNull
  public final TextView lblDeposit;

  @NonNull
  public final TextView lblWithdrawal;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvWithdrawal;

  /**
   * Private, so every instance has to come through bind and its presence checks.
   */
  private HistorySummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommission, @NonNull TextView lblCommission,
      @NonNull TextView lblCredit, @NonNull TextView lblDeposit, @NonNull TextView lblWithdrawal,
      @NonNull TextView tvCommission, @NonNull TextView tvCredit, @NonNull TextView tvDeposit,
      @NonNull TextView tvProfit, @NonNull TextView tvWithdrawal) {
    this.rootView = rootView;
    this.clCommission = clCommission;
    this.lblCommission = lblCommission;
    this.lblCredit = lblCredit;
    this.lblDeposit = lblDeposit;
    this.lblWithdrawal = lblWithdrawal;
    this.tvCommission = tvCommission;
    this.tvCredit = tvCredit;
    this.tvDeposit = tvDeposit;
    this.tvProfit = tvProfit;
    this.tvWithdrawal = tvWithdrawal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not turned into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistorySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when the caller asks to attach. The parent only supplies
    // layout params, and addView below does the attaching, so inflate returns the layout's own
    // root, which bind needs, rather than the parent. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.history_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorySummaryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so when a break leaves the labeled block,
    // id still names the view that was not found. If lbl_credit is absent, two lookups succeed, id
    // is R.id.lbl_credit at the break, and the message names that resource.
    int id;
    missingId: {
      id = R.id.cl_commission;
      // ViewBindings.findChildViewById searches beneath the root; a null result jumps past the
      // constructor call to the error path.
      ConstraintLayout clCommission = ViewBindings.findChildViewById(rootView, id);
      if (clCommission == null) {
        break missingId;
      }

      id = R.id.lbl_commission;
      TextView lblCommission = ViewBindings.findChildViewById(rootView, id);
      if (lblCommission == null) {
        break missingId;
      }

      id = R.id.lbl_credit;
      TextView lblCredit = ViewBindings.findChildViewById(rootView, id);
      if (lblCredit == null) {
        break missingId;
      }

      id = R.id.lbl_deposit;
      TextView lblDeposit = ViewBindings.findChildViewById(rootView, id);
      if (lblDeposit == null) {
        break missingId;
      }

      id = R.id.lbl_withdrawal;
      TextView lblWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (lblWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_commission;
      TextView tvCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal;
      TextView tvWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the cast throws ClassCastException if
      // bind is given a root of another type.
      return new HistorySummaryBinding((ConstraintLayout) rootView, clCommission, lblCommission,
          lblCredit, lblDeposit, lblWithdrawal, tvCommission, tvCredit, tvDeposit, tvProfit,
          tvWithdrawal);
    }
    // getResourceName turns the numeric id into its package:type/name string so the message is
    // readable. This local may share the label's name because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
