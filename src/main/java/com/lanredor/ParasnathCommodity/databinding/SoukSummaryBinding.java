/*
 * Gives typed access to the souk_summary layout: a ConstraintLayout root and eighteen views below
 * it, one nested ConstraintLayout and seventeen TextViews, each held in a final field. inflate
 * builds the layout and passes its root to bind, which finds every id in a fixed order and
 * constructs the object only when none is missing; a missing id ends in an exception that names
 * it.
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

public final class SoukSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Views nested inside clGoods, if any, are found all the same, because each lookup searches the
   * whole subtree below rootView rather than only its direct children.
   */
  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final TextView lblDelivery;

  @NonNull
  public final TextView lblFreeMargin;

  @NonNull
  public final TextView lblMaking;

  @NonNull
  public final TextView lblOpenDeals;

  @NonNull
  public final TextView lblPremium;

  @NonNull
  public final TextView lblTotalCharges;

  @NonNull
  public final TextView lblTotalGoods;

  @NonNull
  public final TextView lblVat;

  /**
   * tv_delivery, tv_making, tv_premium and tv_vat are the same id constants souk_item uses; R ids
   * are app-wide, but every lookup is confined to the root given to bind, so the two layouts never
   * pick up each other's views.
   */
  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvFreeMargin;

  @NonNull
  public final TextView tvMaking;

  @NonNull
  public final TextView tvOpenDeals;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalCharges;

  @NonNull
  public final TextView tvTotalGoods;

  @NonNull
  public final TextView tvVat;

  /**
   * Only bind calls this, after all eighteen lookups succeeded, which keeps every NonNull field
   * non-null.
   */
  private SoukSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clGoods,
      @NonNull TextView lblDelivery, @NonNull TextView lblFreeMargin, @NonNull TextView lblMaking,
      @NonNull TextView lblOpenDeals, @NonNull TextView lblPremium,
      @NonNull TextView lblTotalCharges, @NonNull TextView lblTotalGoods, @NonNull TextView lblVat,
      @NonNull TextView tvDelivery, @NonNull TextView tvFreeMargin, @NonNull TextView tvMaking,
      @NonNull TextView tvOpenDeals, @NonNull TextView tvPremium, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalCharges, @NonNull TextView tvTotalGoods, @NonNull TextView tvVat) {
    this.rootView = rootView;
    this.clGoods = clGoods;
    this.lblDelivery = lblDelivery;
    this.lblFreeMargin = lblFreeMargin;
    this.lblMaking = lblMaking;
    this.lblOpenDeals = lblOpenDeals;
    this.lblPremium = lblPremium;
    this.lblTotalCharges = lblTotalCharges;
    this.lblTotalGoods = lblTotalGoods;
    this.lblVat = lblVat;
    this.tvDelivery = tvDelivery;
    this.tvFreeMargin = tvFreeMargin;
    this.tvMaking = tvMaking;
    this.tvOpenDeals = tvOpenDeals;
    this.tvPremium = tvPremium;
    this.tvTotal = tvTotal;
    this.tvTotalCharges = tvTotalCharges;
    this.tvTotalGoods = tvTotalGoods;
    this.tvVat = tvVat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoukSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters from the XML are dropped and the code
    // that later adds the view must set them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoukSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for parent's
    // type while still returning the layout root that bind must receive.
    View root = inflater.inflate(R.layout.souk_summary, parent, false);
    if (attachToParent) {
      // Needs a non-null parent on this path; the view is attached before bind checks its
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoukSummaryBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when one fails it holds exactly that id for the message
    // after the block.
    int id;
    // break missingId skips the constructor call and lands on the throw; the only normal exit from
    // this block is the return.
    missingId: {
      id = R.id.cl_goods;
      // The checks stop at the first id the view tree lacks: if cl_goods and tv_vat were both
      // absent, the message would name cl_goods only.
      ConstraintLayout clGoods = ViewBindings.findChildViewById(rootView, id);
      if (clGoods == null) {
        break missingId;
      }

      id = R.id.lbl_delivery;
      TextView lblDelivery = ViewBindings.findChildViewById(rootView, id);
      if (lblDelivery == null) {
        break missingId;
      }

      id = R.id.lbl_free_margin;
      TextView lblFreeMargin = ViewBindings.findChildViewById(rootView, id);
      if (lblFreeMargin == null) {
        break missingId;
      }

      id = R.id.lbl_making;
      TextView lblMaking = ViewBindings.findChildViewById(rootView, id);
      if (lblMaking == null) {
        break missingId;
      }

      id = R.id.lbl_open_deals;
      TextView lblOpenDeals = ViewBindings.findChildViewById(rootView, id);
      if (lblOpenDeals == null) {
        break missingId;
      }

      id = R.id.lbl_premium;
      TextView lblPremium = ViewBindings.findChildViewById(rootView, id);
      if (lblPremium == null) {
        break missingId;
      }

      id = R.id.lbl_total_charges;
      TextView lblTotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalCharges == null) {
        break missingId;
      }

      id = R.id.lbl_total_goods;
      TextView lblTotalGoods = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalGoods == null) {
        break missingId;
      }

      id = R.id.lbl_vat;
      TextView lblVat = ViewBindings.findChildViewById(rootView, id);
      if (lblVat == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_free_margin;
      TextView tvFreeMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMargin == null) {
        break missingId;
      }

      id = R.id.tv_making;
      TextView tvMaking = ViewBindings.findChildViewById(rootView, id);
      if (tvMaking == null) {
        break missingId;
      }

      id = R.id.tv_open_deals;
      TextView tvOpenDeals = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDeals == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_charges;
      TextView tvTotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCharges == null) {
        break missingId;
      }

      id = R.id.tv_total_goods;
      TextView tvTotalGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalGoods == null) {
        break missingId;
      }

      id = R.id.tv_vat;
      TextView tvVat = ViewBindings.findChildViewById(rootView, id);
      if (tvVat == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a ConstraintLayout, even
      // when every child was found.
      return new SoukSummaryBinding((ConstraintLayout) rootView, clGoods, lblDelivery,
          lblFreeMargin, lblMaking, lblOpenDeals, lblPremium, lblTotalCharges, lblTotalGoods,
          lblVat, tvDelivery, tvFreeMargin, tvMaking, tvOpenDeals, tvPremium, tvTotal,
          tvTotalCharges, tvTotalGoods, tvVat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries the full resource name,
    // so a caller handling a missing view has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
