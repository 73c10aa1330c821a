/*
 * Builds a typed holder over the popup_quotes_o layout, exposing two dividers, one image view,
 * three linear layouts and three text views as final fields. The inflate overloads create the view
 * tree and pass its root to bind, which runs nine id lookups under that root. bind then hands the
 * root and the found views to a private constructor that only stores them. A missing view stops
 * binding with an exception, so a returned instance always has every field set.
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

public final class PopupQuotesOBinding implements ViewBinding {
  /**
   * Same object as clLayout, since bind passes the single cast root for both, and getRoot returns
   * it.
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
  public final ImageView ivTrade;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llTrade;

  @NonNull
  public final LinearLayout llWatchlist;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrade;

  @NonNull
  public final TextView tvWatchList;

  /**
   * Private; bind is the only caller and checks each view for null first.
   */
  private PopupQuotesOBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull View dividerFirst, @NonNull View dividerSecond,
      @NonNull ImageView ivTrade, @NonNull LinearLayout llDetails, @NonNull LinearLayout llTrade,
      @NonNull LinearLayout llWatchlist, @NonNull TextView tvTitle, @NonNull TextView tvTrade,
      @NonNull TextView tvWatchList) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.ivTrade = ivTrade;
    this.llDetails = llDetails;
    this.llTrade = llTrade;
    this.llWatchlist = llWatchlist;
    this.tvTitle = tvTitle;
    this.tvTrade = tvTrade;
    this.tvWatchList = tvWatchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupQuotesOBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are made for the root and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupQuotesOBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root itself is returned, then attaches manually if requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_quotes_o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupQuotesOBinding bind(@NonNull View rootView) {
    // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException before any
    // lookup.
    ConstraintLayout clLayout = (ConstraintLayout) rootView;
    int id;
    // id is set before every lookup and the block is left at the first null, so the reported id is
    // the earliest missing view in this order; with iv_trade and tv_title both absent, iv_trade is
    // named.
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

      id = R.id.iv_trade;
      ImageView ivTrade = ViewBindings.findChildViewById(rootView, id);
      if (ivTrade == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.ll_trade;
      LinearLayout llTrade = ViewBindings.findChildViewById(rootView, id);
      if (llTrade == null) {
        break missingId;
      }

      id = R.id.ll_watchlist;
      LinearLayout llWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (llWatchlist == null) {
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

      id = R.id.tv_watchList;
      TextView tvWatchList = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchList == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned a view.
      return new PopupQuotesOBinding((ConstraintLayout) rootView, clLayout, dividerFirst,
          dividerSecond, ivTrade, llDetails, llTrade, llWatchlist, tvTitle, tvTrade, tvWatchList);
    }
    // Reports a name such as "com.lanredor.ParasnathCommodity:id/iv_trade" in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
