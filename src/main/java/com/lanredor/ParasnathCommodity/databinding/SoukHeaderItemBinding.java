/*
 * Binds the souk_header_item layout, whose root is itself a TextView. bind casts that one view and
 * stores it twice, as the private root and as the public tvHeader, so the two fields always name
 * the same view.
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

public final class SoukHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHeader;

  private SoukHeaderItemBinding(@NonNull TextView rootView, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SoukHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoukHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.souk_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoukHeaderItemBinding bind(@NonNull View rootView) {
    // No child lookup is needed because the header view is the root, so no missing-id error can
    // arise here, only a ClassCastException for a view that is not a TextView.
    TextView tvHeader = (TextView) rootView;
    return new SoukHeaderItemBinding((TextView) rootView, tvHeader);
  }
}
