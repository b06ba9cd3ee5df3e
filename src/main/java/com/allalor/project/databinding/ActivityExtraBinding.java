/*
 * Declares typed view references for a screen with three buttons, a blank-state area, a counter, a
 * description and a recycler view, plus two bindable values: an ExtraModel and a click listener.
 * The constructor stores the views once. The setters are abstract, so a subclass decides how new
 * values are stored and applied, and the getters return mModel and mOnClickListener as they stand.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allalor.project.presentation.activities.recommendations.models.ExtraModel;

public abstract class ActivityExtraBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnBuy;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnCheck;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnUpdate;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout container;

  @NonNull
  public final android.widget.FrameLayout innerContainer;

  @NonNull
  public final androidx.core.widget.NestedScrollView layoutBlank;

  @NonNull
  public final android.widget.LinearLayout layoutRiskUnknown;

  @NonNull
  public final View pbLoadingLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * An AppCompatTextView, unlike tvDescription, which is a plain TextView.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCounter;

  @NonNull
  public final android.widget.TextView tvDescription;

  /**
   * Starts as null, Java's default, and getModel returns whatever it holds, null included.
   */
  public ExtraModel mModel;

  /**
   * Also starts null; getOnClickListener hands it back as is.
   */
  public android.view.View.OnClickListener mOnClickListener;

  public ActivityExtraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnBuy,
      com.google.android.material.button.MaterialButton btnCheck,
      com.google.android.material.button.MaterialButton btnUpdate,
      androidx.coordinatorlayout.widget.CoordinatorLayout container,
      android.widget.FrameLayout innerContainer,
      androidx.core.widget.NestedScrollView layoutBlank,
      android.widget.LinearLayout layoutRiskUnknown, View pbLoadingLayout,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.appcompat.widget.AppCompatTextView tvCounter,
      android.widget.TextView tvDescription, androidx.appcompat.widget.AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.btnCheck = btnCheck;
    this.btnUpdate = btnUpdate;
    this.container = container;
    this.innerContainer = innerContainer;
    this.layoutBlank = layoutBlank;
    this.layoutRiskUnknown = layoutRiskUnknown;
    this.pbLoadingLayout = pbLoadingLayout;
    this.recyclerView = recyclerView;
    this.tvCounter = tvCounter;
    this.tvDescription = tvDescription;
  }

  public abstract void setModel(@Nullable ExtraModel model);

  /**
   * Abstract like setModel; null is allowed.
   */
  public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener);

  @Nullable
  public ExtraModel getModel() {
    return mModel;
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }
}
