/*
 * Binds the popup_request layout to a typed holder with one divider, two image views, two linear
 * layouts and a title text view. The inflate overloads create the view tree and pass its root to
 * bind. bind finds each child by id under that root and passes them with the root to the private
 * constructor. The first lookup that returns null ends binding with an exception naming that id.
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

public final class PopupRequestBinding implements ViewBinding {
  /**
   * Holds the same object as clLayout, because bind passes the cast root for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgUpdate;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after checking all six looked-up views for null.
   */
  private PopupRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull View dividerFirst, @NonNull ImageView imgDelete,
      @NonNull ImageView imgUpdate, @NonNull LinearLayout llDelete, @NonNull LinearLayout llUpdate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.dividerFirst = dividerFirst;
    this.imgDelete = imgDelete;
    this.imgUpdate = imgUpdate;
    this.llDelete = llDelete;
    this.llUpdate = llUpdate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned, then adds it to parent by hand when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRequestBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout or bind fails here with ClassCastException.
    ConstraintLayout clLayout = (ConstraintLayout) rootView;
    int id;
    // id is reassigned before each lookup and the first null leaves this block, so id then names
    // the missing view; if img_delete and tv_title are both absent, img_delete is reported.
    missingId: {
      id = R.id.divider_first;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_update;
      ImageView imgUpdate = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdate == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new PopupRequestBinding((ConstraintLayout) rootView, clLayout, dividerFirst,
          imgDelete, imgUpdate, llDelete, llUpdate, tvTitle);
    }
    // Converts the failing id into its full resource name so the message identifies the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
