/*
 * Keeps the registration screen's loading view and the included app-bar binding. The container
 * FrameLayout is passed in but not stored.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRegistrationBinding extends ViewDataBinding {

  @NonNull
  public final View pbLayout;

  @NonNull
  public final LayoutAppBarLightBinding toolbarLayout;

  public ActivityRegistrationBinding(Object parent, View root,
      int localFieldCount, FrameLayout container, View pbLayout,
      LayoutAppBarLightBinding toolbarLayout) {
    super(parent, root, localFieldCount);
    this.pbLayout = pbLayout;
    this.toolbarLayout = toolbarLayout;
  }
}
