/*
 * Binds one PromocodeModel to a promocode row built with layoutVariant 1, filling the icon,
 * amount, date, description and status views. setVariable and onFieldChange set dirty bits under
 * the lock; executeBindings takes and clears them, re-reads only the properties whose bits are set
 * and calls the matching adapters. Bits: 0x1 model replaced or wholly changed, 0x2 field 39
 * (icon), 0x4 field 54 (name and value), 0x8 field 85 (statusString), 0x10 field 91 (textColor),
 * 0x20 field 25 (dateString), 0x40 full invalidation.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allalor.project.presentation.activities.promocodes.models.PromocodeModel;

import ru.nlpproject.omnio.R;

public class RowPromocodeVisionBindingImpl extends RowPromocodeBinding {

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x40, which every
   * mask in executeBindings contains, so the first pass binds every view.
   */
  public long mDirtyFlags = -1L;

  public RowPromocodeVisionBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // mapBindings collects six views: 0 the ConstraintLayout root, 1 icon, 2 tvStatusValue, 3
    // tvDescriptionPromocode, 4 tvAmountValue, 5 tvDateValue; these indexes differ from
    // RowPromocodeBindingImpl's.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
  }

  private RowPromocodeVisionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes local field count 1 for the model's single observed slot and layoutVariant 1, where
    // RowPromocodeBindingImpl passes 0.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , 1
        );
    this.ivIcon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.tvAmountValue.setTag(null);
    this.tvDateValue.setTag(null);
    this.tvDescriptionPromocode.setTag(null);
    this.tvStatusValue.setTag(null);
    // Stores this binding on the root view so it can be retrieved from the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 70: promocodeModel
    if (70 == variableId) {
      PromocodeModel promocodeModel = (PromocodeModel) variable;
      // Attaching the model to slot 0 routes its change events into onFieldChange as localFieldId
      // 0.
      updateRegistration(0, promocodeModel);
      this.mPromocodeModel = promocodeModel;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(70);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePromocodeModel((com.allalor.project.presentation.activities.promocodes.models.PromocodeModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangePromocodeModel(PromocodeModel promocodeModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 39) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 54) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 85) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 91) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 25) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing under the lock means a change arriving mid-update sets fresh bits for
      // the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    com.allalor.project.presentation.activities.promocodes.models.PromocodeModel promocodeModel = mPromocodeModel;
    int promocodeModelIconInt = 0;
    java.lang.String promocodeModelCodeJavaLangObjectNull = null;
    int promocodeModelTextColorInt = 0;
    int promocodeModelNameInt = 0;
    int promocodeModelStatusStringInt = 0;
    int promocodeModelValueInt = 0;
    java.lang.String promocodeModelDateStringJavaLangObjectNull = null;

    // 0x7f covers all seven bits; each inner mask is 0x1|0x40 plus one property bit, e.g. 0x49
    // adds 0x8, so a field 85 change re-reads only statusString.
    if ((dirtyFlags & 0x7fL) != 0) {


        if ((dirtyFlags & 0x43L) != 0) {
            if (promocodeModel != null) {
                // read promocodeModel.icon
                promocodeModelIconInt = promocodeModel.getIcon();
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {
            if (promocodeModel != null) {
                // read promocodeModel.statusString
                promocodeModelStatusStringInt = promocodeModel.getStatusString();
            }
        }


        if ((dirtyFlags & 0x61L) != 0) {
            if (promocodeModel != null) {
                // read promocodeModel.dateString
                promocodeModelDateStringJavaLangObjectNull = promocodeModel.getDateString();
            }
        }
        // 0x45 adds 0x4; value and name are read together because getFormatString below takes
        // both.
        if ((dirtyFlags & 0x45L) != 0) {
            if (promocodeModel != null) {
                // read promocodeModel.value
                promocodeModelValueInt = promocodeModel.getValue();
                // read promocodeModel.name
                promocodeModelNameInt = promocodeModel.getName();
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            if (promocodeModel != null) {
                // read promocodeModel.textColor
                promocodeModelTextColorInt = promocodeModel.getTextColor();
            }
        }
        // 0x41 carries no property bit, so code is re-read only on a new model or a full
        // invalidation.
        if ((dirtyFlags & 0x41L) != 0) {
            if (promocodeModel != null) {
                // read promocodeModel.code
                promocodeModelCodeJavaLangObjectNull = promocodeModel.getCode();
            }
        }
    }
    // With a null model the ints stay 0 and the Strings null, and those defaults still reach the
    // adapters.
    if ((dirtyFlags & 0x43L) != 0) {
      com.allalor.project.core.databinding.DataBindingAdapters.setImageFromResource(this.ivIcon, promocodeModelIconInt);
    }
    // tvAmountValue gets its text from statusString here and its color from textColor below, each
    // under its own mask.
    if ((dirtyFlags & 0x49L) != 0) {
      com.allalor.project.core.databinding.DataBindingAdapters.setTextFromResource(this.tvAmountValue, promocodeModelStatusStringInt);
    }
    if ((dirtyFlags & 0x51L) != 0) {
      com.allalor.project.presentation.databinding.BindingAdaptersKt.getColor(this.tvAmountValue, promocodeModelTextColorInt);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateValue, promocodeModelDateStringJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x45L) != 0) {
      com.allalor.project.presentation.databinding.BindingAdaptersKt.getFormatString(this.tvDescriptionPromocode, promocodeModelNameInt, promocodeModelValueInt);
    }
    if ((dirtyFlags & 0x41L) != 0) {
      // tvStatusValue shows the model's code string.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatusValue, promocodeModelCodeJavaLangObjectNull);
    }
  }
}
