/*
 * Holds typed references to a screen that combines a coordinator root, an inner frame, a loading
 * view, a scrollable blank-state area with description text and a button, and a recycler view. The
 * constructor passes the binding basics to ViewDataBinding, then fills each final field.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityDietBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnRequire;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout container;

  @NonNull
  public final android.widget.FrameLayout innerContainer;

  /**
   * A NestedScrollView, so its content scrolls when it is taller than the space it is given.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView layoutBlank;

  /**
   * Plain View type; no subclass methods are reachable through it.
   */
  @NonNull
  public final View pbLoadingLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvDescription;

  public ActivityDietBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnRequire,
      androidx.coordinatorlayout.widget.CoordinatorLayout container,
      android.widget.FrameLayout innerContainer,
      androidx.core.widget.NestedScrollView layoutBlank, View pbLoadingLayout,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView tvDescription, androidx.appcompat.widget.AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequire = btnRequire;
    this.container = container;
    this.innerContainer = innerContainer;
    this.layoutBlank = layoutBlank;
    this.pbLoadingLayout = pbLoadingLayout;
    this.recyclerView = recyclerView;
    this.tvDescription = tvDescription;
  }
}
