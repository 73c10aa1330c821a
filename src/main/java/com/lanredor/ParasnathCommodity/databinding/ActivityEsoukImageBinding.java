/*
 * Binds the activity_esouk_image layout, a FrameLayout root holding one required ImageView with id
 * img_thumb; inflate builds the layout and hands it to bind, which finds the image below the root
 * or throws.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanredor.ParasnathCommodity.R;

public final class ActivityEsoukImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgThumb;

  private ActivityEsoukImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgThumb) {
    this.rootView = rootView;
    this.imgThumb = imgThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsoukImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsoukImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind gets the layout's own root; a given parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.activity_esouk_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsoukImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_thumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, otherwise the cast throws ClassCastException.
      return new ActivityEsoukImageBinding((FrameLayout) rootView, imgThumb);
    }
    // With a single lookup, the message can only name img_thumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
