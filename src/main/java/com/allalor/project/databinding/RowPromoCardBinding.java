/*
 * Abstract binding for a promo card row that keeps one text view plus two bound variables, a
 * PromocodeModel and a click listener; RowPromoCardBindingImpl writes both in setVariable and
 * reads them in executeBindings.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allalor.project.presentation.activities.promocodes.models.PromocodeModel;

public abstract class RowPromoCardBinding extends ViewDataBinding {
  public final AppCompatTextView appCompatTextView;

  public PromocodeModel mPromocodeModel;

  public View.OnClickListener mOnClickListener;

  public RowPromoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appCompatTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatTextView = appCompatTextView;
  }

  /**
   * Returns whatever setVariable last stored, and null before any model is set.
   */
  @Nullable
  public PromocodeModel getPromocodeModel() {
    return mPromocodeModel;
  }
}
