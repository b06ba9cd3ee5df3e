/*
 * Gives typed access to a screen built from a coordinator layout holding an inner frame, a
 * loading-indicator view and a recycler view. Each reference is stored once in a final field after
 * ViewDataBinding's constructor has run.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityBasicStateBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout container;

  @NonNull
  public final android.widget.FrameLayout innerContainer;

  /**
   * Typed as plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View pbLoadingLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public ActivityBasicStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.coordinatorlayout.widget.CoordinatorLayout container,
      android.widget.FrameLayout innerContainer, View pbLoadingLayout,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.innerContainer = innerContainer;
    this.pbLoadingLayout = pbLoadingLayout;
    this.recyclerView = recyclerView;
  }
}
