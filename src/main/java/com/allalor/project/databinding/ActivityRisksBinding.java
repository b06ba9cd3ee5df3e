/*
 * Declares the binding for a risks screen with three result panels (ok, problem and unknown),
 * action buttons and a loading view. Two bindable variables, a RisksModel and a click listener, go
 * in mModel and mOnClickListener through abstract setters that subclasses implement, and the
 * getters return them unchanged. The constructor stores each view parameter except layoutVote and
 * tvTitle, which are passed in but not kept.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.allalor.project.presentation.activities.recommendations.models.RisksModel;

public abstract class ActivityRisksBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton btnBuy;

  @NonNull
  public final MaterialButton btnCheck;

  @NonNull
  public final MaterialButton btnSymptoms;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FrameLayout innerContainer;

  @NonNull
  public final LinearLayout layoutRiskOk;

  @NonNull
  public final LinearLayout layoutRiskProblem;

  @NonNull
  public final LinearLayout layoutRiskUnknown;

  /**
   * Bound model. It is null until setModel stores one.
   */
  @Nullable
  public RisksModel mModel;

  /**
   * Shared click listener. It is null until set, and the getter returns it directly.
   */
  @Nullable
  public View.OnClickListener mOnClickListener;

  @NonNull
  public final View pbLoadingLayout;

  public ActivityRisksBinding(Object parent, View root,
      int localFieldCount, MaterialButton btnBuy, MaterialButton btnCheck,
      MaterialButton btnSymptoms, MaterialButton btnUpdate, CoordinatorLayout container,
      FrameLayout innerContainer, LinearLayout layoutRiskOk, LinearLayout layoutRiskProblem,
      LinearLayout layoutRiskUnknown, NestedScrollView layoutVote, View pbLoadingLayout,
      AppCompatTextView tvTitle) {
    super(parent, root, localFieldCount);
    this.btnBuy = btnBuy;
    this.btnCheck = btnCheck;
    this.btnSymptoms = btnSymptoms;
    this.btnUpdate = btnUpdate;
    this.container = container;
    this.innerContainer = innerContainer;
    this.layoutRiskOk = layoutRiskOk;
    this.layoutRiskProblem = layoutRiskProblem;
    this.layoutRiskUnknown = layoutRiskUnknown;
    this.pbLoadingLayout = pbLoadingLayout;
  }

  /**
   * Subclasses keep the model in mModel so that getModel returns it.
   */
  public abstract void setModel(@Nullable RisksModel model);

  /**
   * Subclasses keep the listener in mOnClickListener.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public RisksModel getModel() {
    return mModel;
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }
}
