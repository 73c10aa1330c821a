/*
 * Binds the position_header_item layout to a typed holder whose root field is headerPosition and
 * whose other fields are three text views. The inflate overloads create the tree and pass its root
 * to bind, which looks up each text view by id and fails on the first one absent.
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

public final class PositionHeaderItemBinding implements ViewBinding {
  /**
   * The same object as headerPosition; bind uses the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerPosition;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSelect;

  private PositionHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerPosition, @NonNull TextView tvClose,
      @NonNull TextView tvPosition, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.headerPosition = headerPosition;
    this.tvClose = tvClose;
    this.tvPosition = tvPosition;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root is returned, then attaches it manually, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.position_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionHeaderItemBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout or the cast throws ClassCastException.
    ConstraintLayout headerPosition = (ConstraintLayout) rootView;
    int id;
    // id is set before each lookup, so the first missing view is reported: with tv_close and
    // tv_select both absent, tv_close is named.
    missingId: {
      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new PositionHeaderItemBinding((ConstraintLayout) rootView, headerPosition, tvClose,
          tvPosition, tvSelect);
    }
    // Gives the message the missing view's full resource name instead of its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
