/*
 * Binds one row of the quotes_item layout: a checkbox, text views for name, bid, ask, high, low,
 * time, open, close and last, and two LinearLayout groups, ll_range and ll_extra. bind resolves
 * these twelve views under the LinearLayout root in a fixed order. It constructs the binding only
 * when every one is present and otherwise throws with the readable id name. Both inflate overloads
 * funnel into bind.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanredor.ParasnathCommodity.R;

public final class QuotesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSymbol;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvBid;

  @NonNull
  public final TextView tvAsk;

  /**
   * This group is bound as a field of its own, so callers can act on it as one view, apart from
   * the text views.
   */
  @NonNull
  public final LinearLayout llRange;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout llExtra;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvLast;

  /**
   * All twelve children and the root arrive already checked; the constructor only stores them.
   */
  private QuotesItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSymbol, @NonNull TextView tvName, @NonNull TextView tvBid, @NonNull TextView tvAsk, @NonNull LinearLayout llRange, @NonNull TextView tvHigh, @NonNull TextView tvLow, @NonNull TextView tvTime, @NonNull LinearLayout llExtra, @NonNull TextView tvOpen, @NonNull TextView tvClose, @NonNull TextView tvLast) {
    this.rootView = rootView;
    this.cbSymbol = cbSymbol;
    this.tvName = tvName;
    this.tvBid = tvBid;
    this.tvAsk = tvAsk;
    this.llRange = llRange;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvTime = tvTime;
    this.llExtra = llExtra;
    this.tvOpen = tvOpen;
    this.tvClose = tvClose;
    this.tvLast = tvLast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's layout_width and layout_height from XML are not applied as layout
    // params. Rows placed in a list should use the three-argument form with their container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the row itself; attaching, when asked for, goes
    // through addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.quotes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotesItemBinding bind(@NonNull View rootView) {
    // If tv_time is missing, id moves from cb_symbol through to tv_time, the break fires with id
    // equal to R.id.tv_time, and the views after it are never searched.
    int id;
    missingId: {
      id = R.id.cb_symbol;
      CheckBox cbSymbol = ViewBindings.findChildViewById(rootView, id);
      if (cbSymbol == null) {
        break missingId;
      }

      // SoukCartItemBinding also looks up tv_name; each lookup is scoped to its own row's root, so
      // the two do not interfere.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_bid;
      TextView tvBid = ViewBindings.findChildViewById(rootView, id);
      if (tvBid == null) {
        break missingId;
      }

      id = R.id.tv_ask;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.ll_range;
      LinearLayout llRange = ViewBindings.findChildViewById(rootView, id);
      if (llRange == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ll_extra;
      LinearLayout llExtra = ViewBindings.findChildViewById(rootView, id);
      if (llExtra == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; a root that is not a LinearLayout fails the
      // cast here.
      return new QuotesItemBinding((LinearLayout) rootView, cbSymbol, tvName, tvBid, tvAsk, llRange, tvHigh, tvLow, tvTime, llExtra, tvOpen, tvClose, tvLast);
    }
    // Turns the id left in id into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
