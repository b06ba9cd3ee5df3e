/*
 * Declares the abstract binding for the subscription payments layout, holding final references to
 * its views and a bindable subscription model. The constructor takes every view in a fixed
 * parameter order, passes the root and local field count to ViewDataBinding, and stores the views
 * in the public fields. getSubscriptionModel only reads mSubscriptionModel, while writing the
 * model and scheduling any rebind is left to the concrete subclass through the abstract setter.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.allalor.project.data.models.SubscriptionModelImpl;

public abstract class ActivitySubscriptionPaymentsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatTextView appCompatTextView1;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatTextView appCompatTextView3;

  @NonNull
  public final AppCompatTextView appCompatTextView4;

  @NonNull
  public final AppCompatTextView appCompatTextView5;

  @NonNull
  public final MaterialButton btnBuy;

  @NonNull
  public final MaterialButton btnChange;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final MaterialButton btnPromo;

  @NonNull
  public final MaterialButton btnPurchase;

  @NonNull
  public final MaterialButton btnSettings;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final MaterialCardView cvCurrentPlanForSmall;

  @NonNull
  public final MaterialCardView cvCurrentPlanForVision;

  @NonNull
  public final LinearLayout layoutString1;

  @NonNull
  public final LinearLayout layoutString2;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final LinearLayout paymentNotification;

  @NonNull
  public final AppCompatTextView validTill;

  @NonNull
  public final AppCompatTextView validTillForVision;

  @Bindable
  public SubscriptionModelImpl mSubscriptionModel;

  /**
   * Callers must pass the views in exactly this order; since many parameters share a type, for
   * example six AppCompatTextView and five MaterialButton in a row, swapping two compiles without
   * error but binds the wrong view to a field.
   */
  public ActivitySubscriptionPaymentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView appCompatTextView,
      AppCompatTextView appCompatTextView1, AppCompatTextView appCompatTextView2,
      AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4,
      AppCompatTextView appCompatTextView5, MaterialButton btnBuy, MaterialButton btnChange,
      LinearLayout btnLayout, MaterialButton btnPromo, MaterialButton btnPurchase,
      MaterialButton btnSettings, CoordinatorLayout container, MaterialCardView cvButtons,
      LinearLayout cvCurrentPlan, MaterialCardView cvCurrentPlanForSmall,
      MaterialCardView cvCurrentPlanForVision, MaterialCardView cvExtras,
      FrameLayout fragmentContainer, LinearLayout layoutString1, LinearLayout layoutString2,
      View lineOne, View lineTwo, LinearLayout paymentNotification, RecyclerView recyclerView,
      AppCompatTextView validTill, AppCompatTextView validTillForVision) {
    // The local field count sizes the base class's table of observed fields and must match the
    // slots the subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatTextView = appCompatTextView;
    this.appCompatTextView1 = appCompatTextView1;
    this.appCompatTextView2 = appCompatTextView2;
    this.appCompatTextView3 = appCompatTextView3;
    this.appCompatTextView4 = appCompatTextView4;
    this.appCompatTextView5 = appCompatTextView5;
    this.btnBuy = btnBuy;
    this.btnChange = btnChange;
    this.btnLayout = btnLayout;
    this.btnPromo = btnPromo;
    this.btnPurchase = btnPurchase;
    this.btnSettings = btnSettings;
    this.container = container;
    this.cvCurrentPlanForSmall = cvCurrentPlanForSmall;
    this.cvCurrentPlanForVision = cvCurrentPlanForVision;
    this.layoutString1 = layoutString1;
    this.layoutString2 = layoutString2;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.paymentNotification = paymentNotification;
    this.validTill = validTill;
    this.validTillForVision = validTillForVision;
  }

  @Nullable
  public SubscriptionModelImpl getSubscriptionModel() {
    // Returns whatever the subclass's setter last stored, or null if it has not been called.
    return mSubscriptionModel;
  }

  /**
   * Abstract, so each concrete binding decides how storing the model triggers a rebind of the
   * views that use it.
   */
  public abstract void setSubscriptionModel(@Nullable SubscriptionModelImpl subscriptionModel);
}
