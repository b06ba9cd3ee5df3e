/*
 * Abstract data-binding holder for the main screen: it keeps final references to the drawer
 * layout, coordinator container, loading overlay, diagnostics button, mode-switch text view, the
 * side-menu row layouts, and two nested bindings for the header and app bar. A subclass finds
 * these views in the inflated tree and passes them to the constructor, which stores each one once.
 * The constructor also accepts btnLayout, imgLogo and navView but keeps none of them in a field.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnDiagnostics;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final LinearLayout exitLayout;

  /**
   * A nested binding of an included layout rather than a view, so its pending work and
   * invalidation go through the subclass.
   */
  @NonNull
  public final NavHeaderBinding header;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final LinearLayout historyLayout;

  /**
   * Typed as plain View, so the loading overlay can be any widget class but offers only View
   * methods here.
   */
  @NonNull
  public final View pbLoadingLayout;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final LinearLayout subscriptionLayout;

  @NonNull
  public final LinearLayout telegramLayout;

  @NonNull
  public final TextView toNormalMode;

  @NonNull
  public final LayoutAppBarLightBinding toolbarLayout;

  /**
   * Arguments are positional and must follow this exact order; _localFieldCount tells the base
   * class how many observable slots to track.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnDiagnostics, LinearLayout btnLayout, CoordinatorLayout container,
      DrawerLayout drawerLayout, LinearLayout emailLayout, LinearLayout exitLayout,
      NavHeaderBinding header, LinearLayout helpLayout, LinearLayout historyLayout,
      AppCompatImageView imgLogo, NavigationView navView, View pbLoadingLayout,
      LinearLayout settingsLayout, LinearLayout subscriptionLayout, LinearLayout telegramLayout,
      TextView toNormalMode, LayoutAppBarLightBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDiagnostics = btnDiagnostics;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.emailLayout = emailLayout;
    this.exitLayout = exitLayout;
    this.header = header;
    this.helpLayout = helpLayout;
    this.historyLayout = historyLayout;
    this.pbLoadingLayout = pbLoadingLayout;
    this.settingsLayout = settingsLayout;
    this.subscriptionLayout = subscriptionLayout;
    this.telegramLayout = telegramLayout;
    this.toNormalMode = toNormalMode;
    this.toolbarLayout = toolbarLayout;
  }
}
