/*
 * Abstract binding for a payment row that keeps typed references to an icon and three text views
 * for amount, date and status, plus a field for a PaymentItemModelImpl. The superclass constructor
 * runs first with the binding component, root view and local field count, then the four view
 * fields are assigned.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.allalor.project.data.models.PaymentItemModelImpl;

public abstract class RowPaymentBinding extends ViewDataBinding {
  public final AppCompatImageView ivIcon;

  public final AppCompatTextView tvAmountValue;

  public final AppCompatTextView tvDateValue;

  public final AppCompatTextView tvStatusValue;

  public PaymentItemModelImpl mPaymentItemModel;

  public RowPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, AppCompatTextView tvAmountValue, AppCompatTextView tvDateValue,
      AppCompatTextView tvStatusValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvAmountValue = tvAmountValue;
    this.tvDateValue = tvDateValue;
    this.tvStatusValue = tvStatusValue;
  }
}
