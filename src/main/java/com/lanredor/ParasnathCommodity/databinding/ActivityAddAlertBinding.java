/*
 * Binds the activity_add_alert layout: a title, a price field, one radio button, a comment field
 * and a save button. inflate builds the layout and passes it to bind. bind looks the five views up
 * by id in that order and builds the binding only when all are present. The first missing one ends
 * the lookup with a NullPointerException naming its resource.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanredor.ParasnathCommodity.R;

public final class ActivityAddAlertBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final RadioButton rbAbove;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final Button btnSave;

  private ActivityAddAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull EditText etPrice, @NonNull RadioButton rbAbove, @NonNull EditText etComment, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.etPrice = etPrice;
    this.rbAbove = rbAbove;
    this.etComment = etComment;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true it is added to parent next, before
    // bind runs.
    View root = inflater.inflate(R.layout.activity_add_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a layout lacking et_comment fails with that name after the
    // title, price and radio button were found.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.rb_above;
      RadioButton rbAbove = ViewBindings.findChildViewById(rootView, id);
      if (rbAbove == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // All five views were found; the arguments follow the constructor's order.
      return new ActivityAddAlertBinding((LinearLayout) rootView, tvTitle, etPrice, rbAbove, etComment, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
