/*
 * Binds the activity_main layout, whose root is a DrawerLayout containing a toolbar, a toolbar
 * title, a FrameLayout container, a bottom navigation bar and a MaterialDrawer slider view.
 * Inflation funnels through bind, which uses the root itself as the drawer. It looks up the other
 * five views by id and throws a NullPointerException naming the first one absent.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanredor.ParasnathCommodity.R;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FrameLayout container;

  /**
   * Same object as the root, since bind passes the root for both this field and rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MaterialDrawerSliderView slider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull FrameLayout container,
      @NonNull DrawerLayout drawerLayout, @NonNull MaterialDrawerSliderView slider,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.slider = slider;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so bind gets the
    // DrawerLayout root itself.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The root gets no lookup of its own. This cast runs before any child lookup, so a root that
    // is not a DrawerLayout fails here with ClassCastException.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;
    int id;
    // Lookups run bottom_nav, container, slider, toolbar, toolbar_title; the first null skips the
    // rest and the return.
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.slider;
      MaterialDrawerSliderView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, bottomNav, container, drawerLayout,
          slider, toolbar, toolbarTitle);
    }
    // Example: if toolbar_title is absent, the four earlier lookups succeed and the message names
    // R.id.toolbar_title by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
