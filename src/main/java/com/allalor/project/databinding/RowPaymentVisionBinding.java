/*
 * Abstract binding for a payment row that holds an icon and four text views, one more than
 * RowPaymentBinding, since tvStatus sits beside tvStatusValue. The constructor hands the binding
 * component, root view and local field count to ViewDataBinding before storing each view passed
 * in.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.allalor.project.data.models.PaymentItemModelImpl;

public abstract class RowPaymentVisionBinding extends ViewDataBinding {
  public final AppCompatImageView ivIcon;

  public final AppCompatTextView tvAmountValue;

  public final AppCompatTextView tvDateValue;

  public final AppCompatTextView tvStatus;

  public final AppCompatTextView tvStatusValue;

  /**
   * Public and unassigned here, so it stays null until code outside this class sets it.
   */
  public PaymentItemModelImpl mPaymentItemModel;

  public RowPaymentVisionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, AppCompatTextView tvAmountValue, AppCompatTextView tvDateValue,
      AppCompatTextView tvStatus, AppCompatTextView tvStatusValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvAmountValue = tvAmountValue;
    this.tvDateValue = tvDateValue;
    this.tvStatus = tvStatus;
    this.tvStatusValue = tvStatusValue;
  }
}
