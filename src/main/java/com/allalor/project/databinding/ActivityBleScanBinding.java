/*
 * Exposes a screen's next button and recycler view as final fields, set once after
 * ViewDataBinding's constructor receives the binding component, root and local field count.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityBleScanBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnNext;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBleDevices;

  public ActivityBleScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnNext,
      androidx.recyclerview.widget.RecyclerView rvBleDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.rvBleDevices = rvBleDevices;
  }
}
