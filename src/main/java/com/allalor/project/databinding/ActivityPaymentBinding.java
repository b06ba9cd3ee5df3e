/*
 * Abstract binding for the payment screen. The subclass passes in the found views, and the
 * constructor keeps eleven of them in final fields. A bindable payment model is held in mPayment;
 * it is read through getPayment and changed only through the abstract setPayment.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.allalor.project.presentation.activities.payment.models.PaymentModel;
import com.allalor.project.validatedtextview.ValidatedTextInputEditText;

public abstract class ActivityPaymentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnApply;

  /**
   * Typed as a MaterialCardView rather than a button.
   */
  @NonNull
  public final MaterialCardView btnGooglePay;

  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final MaterialButton btnReplenish;

  @NonNull
  public final LinearLayout container;

  /**
   * A project ValidatedTextInputEditText, not the stock TextInputEditText used for the promo code.
   */
  @NonNull
  public final ValidatedTextInputEditText etPaymentAmount;

  @NonNull
  public final TextInputEditText etPromoCode;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View pbLayout;

  @NonNull
  public final SwitchMaterial switchAuto;

  @NonNull
  public final AppCompatTextView tvBalanceAmount;

  /**
   * Null until setPayment stores a model; getPayment returns it as is.
   */
  @Bindable
  public PaymentModel mPayment;

  /**
   * Arguments are positional: etPromoCode comes last, after tvBalanceAmount and out of the
   * alphabetical order of the others, so a caller must pass it there. appCompatTextView,
   * bottomPanelLayout, cvBalance and inputLayout are accepted but not stored.
   */
  public ActivityPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appCompatTextView, NestedScrollView bottomPanelLayout, MaterialButton btnApply,
      MaterialCardView btnGooglePay, MaterialButton btnPay, MaterialButton btnReplenish,
      LinearLayout container, MaterialCardView cvBalance,
      ValidatedTextInputEditText etPaymentAmount, FrameLayout fragmentContainer,
      TextInputLayout inputLayout, View pbLayout, SwitchMaterial switchAuto,
      AppCompatTextView tvBalanceAmount, TextInputEditText etPromoCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnGooglePay = btnGooglePay;
    this.btnPay = btnPay;
    this.btnReplenish = btnReplenish;
    this.container = container;
    this.etPaymentAmount = etPaymentAmount;
    this.etPromoCode = etPromoCode;
    this.fragmentContainer = fragmentContainer;
    this.pbLayout = pbLayout;
    this.switchAuto = switchAuto;
    this.tvBalanceAmount = tvBalanceAmount;
  }

  @Nullable
  public PaymentModel getPayment() {
    return mPayment;
  }

  public abstract void setPayment(@Nullable PaymentModel payment);
}
