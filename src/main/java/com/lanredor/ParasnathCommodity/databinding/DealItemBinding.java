/*
 * Provides typed access to the deal_item layout: a LinearLayout row with six text views,
 * tv_symbol, tv_side, tv_amount, tv_price, tv_current and tv_profit. Either inflate method builds
 * the row and passes it to bind. bind looks up each text view by id in that order and constructs
 * the binding only if all six exist.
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

public final class DealItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvProfit;

  /**
   * Private; only bind calls it, with views already checked for null.
   */
  private DealItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSymbol, @NonNull TextView tvSide, @NonNull TextView tvAmount, @NonNull TextView tvPrice, @NonNull TextView tvCurrent, @NonNull TextView tvProfit) {
    this.rootView = rootView;
    this.tvSymbol = tvSymbol;
    this.tvSide = tvSide;
    this.tvAmount = tvAmount;
    this.tvPrice = tvPrice;
    this.tvCurrent = tvCurrent;
    this.tvProfit = tvProfit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the row's layout params. Attaching is left to the flag below,
    // so bind gets the row itself.
    View root = inflater.inflate(R.layout.deal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealItemBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out here, skipping the rest and the return; id then still holds
    // the id that failed.
    missingId: {
      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DealItemBinding((LinearLayout) rootView, tvSymbol, tvSide, tvAmount, tvPrice, tvCurrent, tvProfit);
    }
    // Example: with tv_current absent, four lookups succeed and id is R.id.tv_current. The message
    // then ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
