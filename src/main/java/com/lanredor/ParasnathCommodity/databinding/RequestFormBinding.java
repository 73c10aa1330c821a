/*
 * Binds the request_form layout, a LinearLayout with an amount field and a comment field, for code
 * that reads what the user typed. inflate passes the new root to bind, which requires both
 * EditTexts and otherwise throws, naming the absent one.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanredor.ParasnathCommodity.R;

public final class RequestFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etComment;

  private RequestFormBinding(@NonNull LinearLayout rootView, @NonNull EditText etAmount, @NonNull EditText etComment) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etComment = etComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null only when attachToParent is false, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.request_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestFormBinding bind(@NonNull View rootView) {
    // On failure this ends as R.id.et_amount or R.id.et_comment, whichever lookup returned null
    // first; et_amount is checked first, so if both are missing only it is reported.
    int id;
    missingId: {
      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      // Wraps the root cast to LinearLayout together with the two found fields.
      return new RequestFormBinding((LinearLayout) rootView, etAmount, etComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
