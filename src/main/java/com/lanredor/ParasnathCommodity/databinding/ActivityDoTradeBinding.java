/*
 * Gives typed, non-null references to the views of the activity_do_trade layout: a title, a block
 * with volume and comment fields plus sell and buy buttons, and a second block with stop-loss and
 * take-profit fields plus a save button. Both inflate overloads inflate the layout and end in
 * bind, and bind can also be called on a root inflated elsewhere. bind resolves all ten children
 * by id and constructs an instance only when every one is found, so no field of a built binding is
 * null.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanredor.ParasnathCommodity.R;

public final class ActivityDoTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llNew;

  @NonNull
  public final EditText etVolume;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final Button btnSell;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final LinearLayout llManage;

  @NonNull
  public final EditText etStopLoss;

  @NonNull
  public final EditText etTakeProfit;

  @NonNull
  public final Button btnSave;

  /**
   * Private, so bind is the only way in; bind passes only views it has already checked for null.
   */
  private ActivityDoTradeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout llNew, @NonNull EditText etVolume, @NonNull EditText etComment, @NonNull Button btnSell, @NonNull Button btnBuy, @NonNull LinearLayout llManage, @NonNull EditText etStopLoss, @NonNull EditText etTakeProfit, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.llNew = llNew;
    this.etVolume = etVolume;
    this.etComment = etComment;
    this.btnSell = btnSell;
    this.btnBuy = btnBuy;
    this.llManage = llManage;
    this.etStopLoss = etStopLoss;
    this.etTakeProfit = etTakeProfit;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done below, so bind
    // receives the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_do_trade, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoTradeBinding bind(@NonNull View rootView) {
    // Keeps the id of the view currently being looked up, so after a break it names the missing
    // view.
    int id;
    // A null lookup breaks out of this block, past the return, into the exception below. Lookups
    // follow field order, so only the first missing view is reported.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ll_new;
      LinearLayout llNew = ViewBindings.findChildViewById(rootView, id);
      if (llNew == null) {
        break missingId;
      }

      id = R.id.et_volume;
      EditText etVolume = ViewBindings.findChildViewById(rootView, id);
      if (etVolume == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.btn_sell;
      Button btnSell = ViewBindings.findChildViewById(rootView, id);
      if (btnSell == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.ll_manage;
      LinearLayout llManage = ViewBindings.findChildViewById(rootView, id);
      if (llManage == null) {
        break missingId;
      }

      id = R.id.et_stop_loss;
      EditText etStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (etStopLoss == null) {
        break missingId;
      }

      id = R.id.et_take_profit;
      EditText etTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (etTakeProfit == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ActivityDoTradeBinding((LinearLayout) rootView, tvTitle, llNew, etVolume, etComment, btnSell, btnBuy, llManage, etStopLoss, etTakeProfit, btnSave);
    }
    // Example: if et_comment is absent, the first three lookups succeed and id still holds
    // R.id.et_comment. The message then ends with its full resource name, of the form
    // package:id/et_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
