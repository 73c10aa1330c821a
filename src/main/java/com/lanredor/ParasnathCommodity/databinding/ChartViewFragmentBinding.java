/*
 * Binds chart_view_fragment, a FrameLayout root wrapping one required WebView, web_view_chart;
 * inflate builds the layout and bind finds the WebView below the root, throwing a
 * NullPointerException that names the id when it is missing.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanredor.ParasnathCommodity.R;

public final class ChartViewFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webViewChart;

  private ChartViewFragmentBinding(@NonNull FrameLayout rootView, @NonNull WebView webViewChart) {
    this.rootView = rootView;
    this.webViewChart = webViewChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the FrameLayout root; a given parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.chart_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartViewFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_view_chart;
      // The view with this id must be a WebView; the typed lookup throws ClassCastException
      // otherwise.
      WebView webViewChart = ViewBindings.findChildViewById(rootView, id);
      if (webViewChart == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws.
      return new ChartViewFragmentBinding((FrameLayout) rootView, webViewChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
