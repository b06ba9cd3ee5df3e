/*
 * Abstract binding for a promocode row that keeps icon, amount, date, description and status
 * views, and a PromocodeModel field. Construction passes the binding component, root view and
 * local field count to ViewDataBinding, then stores all five views in the order they arrive as
 * parameters.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.allalor.project.presentation.activities.promocodes.models.PromocodeModel;

public abstract class RowPromocodeVisionBinding extends ViewDataBinding {
  public final AppCompatImageView ivIcon;

  public final AppCompatTextView tvAmountValue;

  public final AppCompatTextView tvDateValue;

  public final AppCompatTextView tvDescriptionPromocode;

  public final AppCompatTextView tvStatusValue;

  /**
   * Left null by the constructor; whatever binds the row has to assign it.
   */
  public PromocodeModel mPromocodeModel;

  public RowPromocodeVisionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, AppCompatTextView tvAmountValue, AppCompatTextView tvDateValue,
      AppCompatTextView tvDescriptionPromocode, AppCompatTextView tvStatusValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvAmountValue = tvAmountValue;
    this.tvDateValue = tvDateValue;
    this.tvDescriptionPromocode = tvDescriptionPromocode;
    this.tvStatusValue = tvStatusValue;
  }
}
