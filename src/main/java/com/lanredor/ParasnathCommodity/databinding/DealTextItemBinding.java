/*
 * Binds deal_text_item, a layout made of one TextView root with no named children, so the binding
 * exposes only getRoot.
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

public final class DealTextItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DealTextItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DealTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the TextView itself rather than the parent.
    View root = inflater.inflate(R.layout.deal_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealTextItemBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check is what stops a null root from producing a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DealTextItemBinding((TextView) rootView);
  }
}
