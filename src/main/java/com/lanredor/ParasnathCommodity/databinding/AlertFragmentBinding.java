/*
 * Binds alert_fragment, whose whole layout is a single ListView; no child lookup is needed because
 * the list is the root.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanredor.ParasnathCommodity.R;

public final class AlertFragmentBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ListView lvAlerts;

  private AlertFragmentBinding(@NonNull ListView rootView, @NonNull ListView lvAlerts) {
    this.rootView = rootView;
    this.lvAlerts = lvAlerts;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertFragmentBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would yield a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ListView throws ClassCastException.
    return new AlertFragmentBinding((ListView) rootView, (ListView) rootView);
  }
}
