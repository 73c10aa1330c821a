/*
 * Binds the e_souk_fragment layout: a LinearLayout root with a checkout button, a RecyclerView and
 * a payment Spinner. inflate always routes through bind, which resolves the three children by id
 * and throws naming the first absent one. A built binding therefore has all three fields set.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanredor.ParasnathCommodity.R;

public final class ESoukFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheckout;

  @NonNull
  public final RecyclerView rvSouk;

  @NonNull
  public final Spinner spPayment;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private ESoukFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheckout,
      @NonNull RecyclerView rvSouk, @NonNull Spinner spPayment) {
    this.rootView = rootView;
    this.btnCheckout = btnCheckout;
    this.rvSouk = rvSouk;
    this.spPayment = spPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ESoukFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ESoukFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params. The root is attached below when asked, so bind
    // sees the LinearLayout.
    View root = inflater.inflate(R.layout.e_souk_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ESoukFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Order is btn_checkout, rv_souk, sp_payment; a null lookup breaks to the exception with id
    // left on the failed view.
    missingId: {
      id = R.id.btn_checkout;
      Button btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.rv_souk;
      RecyclerView rvSouk = ViewBindings.findChildViewById(rootView, id);
      if (rvSouk == null) {
        break missingId;
      }

      id = R.id.sp_payment;
      Spinner spPayment = ViewBindings.findChildViewById(rootView, id);
      if (spPayment == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new ESoukFragmentBinding((LinearLayout) rootView, btnCheckout, rvSouk, spPayment);
    }
    // Example: if sp_payment is missing, the button and list resolve, and the message ends with
    // the full name of R.id.sp_payment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
