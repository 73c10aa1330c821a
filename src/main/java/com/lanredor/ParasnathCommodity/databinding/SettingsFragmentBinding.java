/*
 * Binds the settings_fragment layout, a LinearLayout with an EditText named for the one-click
 * amount and three switches named landscape, mute sounds and night mode. inflate builds the tree
 * and passes the root to bind. bind looks up the four ids in alphabetical order and builds the
 * binding only when all are found; any gap ends in an exception naming the missing id.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanredor.ParasnathCommodity.R;

public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so its text arrives as an Editable and any number must be parsed by the
   * caller.
   */
  @NonNull
  public final EditText etOneClickAmount;

  @NonNull
  public final SwitchCompat swLandscape;

  @NonNull
  public final SwitchCompat swMuteSounds;

  @NonNull
  public final SwitchCompat swNightMode;

  /**
   * Stores the four checked views and the root; private so bind remains the only way in.
   */
  private SettingsFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText etOneClickAmount, @NonNull SwitchCompat swLandscape, @NonNull SwitchCompat swMuteSounds, @NonNull SwitchCompat swNightMode) {
    this.rootView = rootView;
    this.etOneClickAmount = etOneClickAmount;
    this.swLandscape = swLandscape;
    this.swMuteSounds = swMuteSounds;
    this.swNightMode = swNightMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the settings root, not the parent, reaches bind;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id under search; if sw_mute_sounds is missing, the amount field and landscape
    // switch pass, and the message names sw_mute_sounds.
    int id;
    missingId: {
      id = R.id.et_one_click_amount;
      EditText etOneClickAmount = ViewBindings.findChildViewById(rootView, id);
      if (etOneClickAmount == null) {
        break missingId;
      }

      id = R.id.sw_landscape;
      SwitchCompat swLandscape = ViewBindings.findChildViewById(rootView, id);
      if (swLandscape == null) {
        break missingId;
      }

      id = R.id.sw_mute_sounds;
      SwitchCompat swMuteSounds = ViewBindings.findChildViewById(rootView, id);
      if (swMuteSounds == null) {
        break missingId;
      }

      id = R.id.sw_night_mode;
      SwitchCompat swNightMode = ViewBindings.findChildViewById(rootView, id);
      if (swNightMode == null) {
        break missingId;
      }

      // Casts the root to LinearLayout after all four lookups succeed.
      return new SettingsFragmentBinding((LinearLayout) rootView, etOneClickAmount, swLandscape, swMuteSounds, swNightMode);
    }
    // Reports the first missing view by name through NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
