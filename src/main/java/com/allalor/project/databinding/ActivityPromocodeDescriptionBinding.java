/*
 * Abstract binding for the promo code description screen. It keeps the root container and a
 * bindable promo code model, which is set through an abstract setter and read through
 * getPromocodeModel.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allalor.project.presentation.activities.promocodes.models.PromocodeModel;

public abstract class ActivityPromocodeDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @Bindable
  public PromocodeModel mPromocodeModel;

  /**
   * Only the container is passed in; the subclass holds the text views.
   */
  public ActivityPromocodeDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @Nullable
  public PromocodeModel getPromocodeModel() {
    return mPromocodeModel;
  }

  public abstract void setPromocodeModel(@Nullable PromocodeModel promocodeModel);
}
