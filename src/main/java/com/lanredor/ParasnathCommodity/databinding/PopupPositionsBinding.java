/*
 * Wraps the popup_positions layout in a typed holder with one final reference per required view,
 * so callers never call findViewById themselves. The inflate overloads build the view tree from
 * R.layout.popup_positions and pass its root to bind. bind casts the root, looks up thirteen
 * children by id in a fixed order, and passes them with the root to the private constructor. The
 * result is either a fully populated binding or a thrown exception; no partly filled instance is
 * ever built.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanredor.ParasnathCommodity.R;

public final class PopupPositionsBinding implements ViewBinding {
  /**
   * Holds the same ConstraintLayout object as clLayout, because bind passes the one cast root for
   * both, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final View dividerThird;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCloseAll;

  @NonNull
  public final ImageView imgHedge;

  @NonNull
  public final ImageView imgManage;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llCloseAll;

  @NonNull
  public final LinearLayout llCloseHedge;

  @NonNull
  public final LinearLayout llManage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrade;

  /**
   * Private, so instances come only from bind, which has already rejected any null child before
   * calling it.
   */
  private PopupPositionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull View dividerFirst, @NonNull View dividerSecond,
      @NonNull View dividerThird, @NonNull ImageView imgClose, @NonNull ImageView imgCloseAll,
      @NonNull ImageView imgHedge, @NonNull ImageView imgManage, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llCloseAll, @NonNull LinearLayout llCloseHedge,
      @NonNull LinearLayout llManage, @NonNull TextView tvTitle, @NonNull TextView tvTrade) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.dividerThird = dividerThird;
    this.imgClose = imgClose;
    this.imgCloseAll = imgCloseAll;
    this.imgHedge = imgHedge;
    this.imgManage = imgManage;
    this.llClose = llClose;
    this.llCloseAll = llCloseAll;
    this.llCloseHedge = llCloseHedge;
    this.llManage = llManage;
    this.tvTitle = tvTitle;
    this.tvTrade = tvTrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view the binding was built around, not a copy, so adding it to a container or
    // showing it affects the views the fields point to.
    return rootView;
  }

  @NonNull
  public static PopupPositionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPositionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted, because inflate with true would return the
    // parent instead of the layout root; parent is still used for the root's layout params. A true
    // attachToParent needs a non-null parent, since it is dereferenced on the next line.
    View root = inflater.inflate(R.layout.popup_positions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPositionsBinding bind(@NonNull View rootView) {
    // The cast expects the layout root to be a ConstraintLayout; any other root makes bind throw
    // ClassCastException before any child lookup.
    ConstraintLayout clLayout = (ConstraintLayout) rootView;
    int id;
    // Each step stores its id before the lookup and breaks out of this labeled block on the first
    // null, so afterwards id holds exactly the view that failed. Lookups run in field order, so if
    // both divider_third and tv_title are absent, divider_third is the one reported.
    missingId: {
      id = R.id.divider_first;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.divider_second;
      View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = R.id.divider_third;
      View dividerThird = ViewBindings.findChildViewById(rootView, id);
      if (dividerThird == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_closeAll;
      ImageView imgCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseAll == null) {
        break missingId;
      }

      id = R.id.img_hedge;
      ImageView imgHedge = ViewBindings.findChildViewById(rootView, id);
      if (imgHedge == null) {
        break missingId;
      }

      id = R.id.img_manage;
      ImageView imgManage = ViewBindings.findChildViewById(rootView, id);
      if (imgManage == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_close_all;
      LinearLayout llCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (llCloseAll == null) {
        break missingId;
      }

      id = R.id.ll_close_hedge;
      LinearLayout llCloseHedge = ViewBindings.findChildViewById(rootView, id);
      if (llCloseHedge == null) {
        break missingId;
      }

      id = R.id.ll_manage;
      LinearLayout llManage = ViewBindings.findChildViewById(rootView, id);
      if (llManage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trade;
      TextView tvTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTrade == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new PopupPositionsBinding((ConstraintLayout) rootView, clLayout, dividerFirst,
          dividerSecond, dividerThird, imgClose, imgCloseAll, imgHedge, imgManage, llClose,
          llCloseAll, llCloseHedge, llManage, tvTitle, tvTrade);
    }
    // The message carries the full resource name, for example
    // "com.lanredor.ParasnathCommodity:id/tv_trade".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code that must cope with a layout
    // lacking one of these ids has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
