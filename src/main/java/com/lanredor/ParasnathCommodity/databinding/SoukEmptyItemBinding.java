/*
 * Wraps the souk_empty_item layout, whose whole content is one TextView root. inflate creates the
 * layout and hands its root to bind, which casts it and keeps it as the root with no other view
 * fields.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanredor.ParasnathCommodity.R;

public final class SoukEmptyItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SoukEmptyItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SoukEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoukEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, not parent, which bind
    // needs; parent only supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.souk_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoukEmptyItemBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException for any view that is not a TextView.
    return new SoukEmptyItemBinding((TextView) rootView);
  }
}
