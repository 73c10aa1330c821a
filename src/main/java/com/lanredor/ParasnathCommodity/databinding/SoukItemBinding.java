/*
 * Gives typed access to the souk_item layout: a ConstraintLayout root plus eighteen views found by
 * id below it, each kept in a final field. Callers either inflate the layout, which passes the new
 * root to bind, or give bind a root view they already hold. bind looks the ids up one by one in a
 * fixed order and builds the object only when every one is present; otherwise it throws with the
 * name of the first id it could not find.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.lanredor.ParasnathCommodity.R;

public final class SoukItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type narrows ViewBinding's View to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final TextView labelDelivery;

  @NonNull
  public final TextView labelMaking;

  @NonNull
  public final TextView labelPremium;

  @NonNull
  public final TextView labelScript;

  @NonNull
  public final TextView labelVat;

  /**
   * bind assigns the lookup result to this MaterialSpinner type, so a layout that puts another
   * view class at sp_branch fails with ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final MaterialSpinner spBranch;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMaking;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvScript;

  @NonNull
  public final TextView tvVat;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all eighteen
   * lookups returned a view; that is what keeps every NonNull field non-null.
   */
  private SoukItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull ImageView imgThumb, @NonNull TextView labelDelivery, @NonNull TextView labelMaking,
      @NonNull TextView labelPremium, @NonNull TextView labelScript, @NonNull TextView labelVat,
      @NonNull MaterialSpinner spBranch, @NonNull TextView tvCode, @NonNull TextView tvDelivery,
      @NonNull TextView tvDesc, @NonNull TextView tvMaking, @NonNull TextView tvName,
      @NonNull TextView tvPremium, @NonNull TextView tvPrice, @NonNull TextView tvScript,
      @NonNull TextView tvVat, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.imgThumb = imgThumb;
    this.labelDelivery = labelDelivery;
    this.labelMaking = labelMaking;
    this.labelPremium = labelPremium;
    this.labelScript = labelScript;
    this.labelVat = labelVat;
    this.spBranch = spBranch;
    this.tvCode = tvCode;
    this.tvDelivery = tvDelivery;
    this.tvDesc = tvDesc;
    this.tvMaking = tvMaking;
    this.tvName = tvName;
    this.tvPremium = tvPremium;
    this.tvPrice = tvPrice;
    this.tvScript = tvScript;
    this.tvVat = tvVat;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_width and layout_height cannot become LayoutParams, so
   * whoever later adds getRoot() to a container has to supply them.
   */
  @NonNull
  public static SoukItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoukItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, LayoutInflater would return parent instead of the new root, and bind
    // would search and cast the wrong view; parent is still passed so the root gets LayoutParams
    // of parent's type.
    View root = inflater.inflate(R.layout.souk_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly; the view is added before bind runs, so it stays in parent even if bind then
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoukItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw; the return is the only normal way out.
    missingId: {
      id = R.id.btn_add;
      // Ids are checked in this order and the first miss ends the search: if both tv_code and
      // tv_name are absent, the error names tv_code and tv_name is never looked up.
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.img_thumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.label_delivery;
      TextView labelDelivery = ViewBindings.findChildViewById(rootView, id);
      if (labelDelivery == null) {
        break missingId;
      }

      id = R.id.label_making;
      TextView labelMaking = ViewBindings.findChildViewById(rootView, id);
      if (labelMaking == null) {
        break missingId;
      }

      id = R.id.label_premium;
      TextView labelPremium = ViewBindings.findChildViewById(rootView, id);
      if (labelPremium == null) {
        break missingId;
      }

      id = R.id.label_script;
      TextView labelScript = ViewBindings.findChildViewById(rootView, id);
      if (labelScript == null) {
        break missingId;
      }

      id = R.id.label_vat;
      TextView labelVat = ViewBindings.findChildViewById(rootView, id);
      if (labelVat == null) {
        break missingId;
      }

      id = R.id.sp_branch;
      MaterialSpinner spBranch = ViewBindings.findChildViewById(rootView, id);
      if (spBranch == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_making;
      TextView tvMaking = ViewBindings.findChildViewById(rootView, id);
      if (tvMaking == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_script;
      TextView tvScript = ViewBindings.findChildViewById(rootView, id);
      if (tvScript == null) {
        break missingId;
      }

      id = R.id.tv_vat;
      TextView tvVat = ViewBindings.findChildViewById(rootView, id);
      if (tvVat == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even after all children were found.
      return new SoukItemBinding((ConstraintLayout) rootView, btnAdd, imgThumb, labelDelivery,
          labelMaking, labelPremium, labelScript, labelVat, spBranch, tvCode, tvDelivery, tvDesc,
          tvMaking, tvName, tvPremium, tvPrice, tvScript, tvVat, tvWeight);
    }
    // getResourceName returns the full package:type/entry name, so a missing tv_weight is reported
    // as the app package followed by :id/tv_weight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
