/*
 * Abstract binding for the measurement purchase screen that keeps the container and the cost text
 * view. It also holds a bindable cost model, and the subclass must supply the setter that stores
 * the model and triggers a rebind.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.allalor.project.data.models.MeasurementCostModelImpl;

public abstract class ActivityMeasurementsPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView etCost;

  @Bindable
  public MeasurementCostModelImpl mMeasurementCostModel;

  /**
   * btnBuy, imageView, layout and tabLayout are part of the signature but are not stored.
   */
  public ActivityMeasurementsPurchaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnBuy, FrameLayout container, AppCompatTextView etCost,
      AppCompatImageView imageView, LinearLayout layout, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.etCost = etCost;
  }

  /**
   * Returns whatever the subclass setter last stored; null until a model is set.
   */
  @Nullable
  public MeasurementCostModelImpl getMeasurementCostModel() {
    return mMeasurementCostModel;
  }

  public abstract void setMeasurementCostModel(@Nullable MeasurementCostModelImpl measurementCostModel);
}
