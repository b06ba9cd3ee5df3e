/*
 * Abstract holder for a promocode row's icon and four text views plus the bound PromocodeModel.
 * RowPromocodeBindingImpl and RowPromocodeVisionBindingImpl both extend it, and each passes its
 * own mapping of view indexes into this constructor.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.allalor.project.presentation.activities.promocodes.models.PromocodeModel;

public abstract class RowPromocodeBinding extends ViewDataBinding {
  public final AppCompatImageView ivIcon;

  public final AppCompatTextView tvAmountValue;

  public final AppCompatTextView tvDateValue;

  public final AppCompatTextView tvDescriptionPromocode;

  public final AppCompatTextView tvStatusValue;

  /**
   * Stays null until a subclass's setVariable stores a model; the subclasses' executeBindings read
   * it from here.
   */
  public PromocodeModel mPromocodeModel;

  /**
   * RowPromocodeBindingImpl passes 0 as layoutVariant and RowPromocodeVisionBindingImpl passes 1.
   */
  public RowPromocodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, AppCompatTextView tvAmountValue, AppCompatTextView tvDateValue,
      AppCompatTextView tvDescriptionPromocode, AppCompatTextView tvStatusValue, int layoutVariant) {
    super(_bindingComponent, _root, _localFieldCount);
    // both layout variants assign their views the same way
    this.ivIcon = ivIcon;
    this.tvAmountValue = tvAmountValue;
    this.tvDateValue = tvDateValue;
    this.tvDescriptionPromocode = tvDescriptionPromocode;
    this.tvStatusValue = tvStatusValue;
  }
}
