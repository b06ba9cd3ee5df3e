/*
 * Binds a PromocodeModel and a click listener onto a card row made of a text view and a button.
 * setVariable and onFieldChange set dirty bits under the lock and request a rebind;
 * executeBindings takes and clears the bits, then refreshes only the views those bits cover. Bits:
 * 0x1 model replaced or wholly changed, 0x2 listener replaced, 0x4 model field 36 changed, 0x8
 * full invalidation.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.allalor.project.presentation.activities.promocodes.models.PromocodeModel;

import ru.nlpproject.omnio.R;

public class RowPromoCardBindingImpl extends RowPromoCardBinding {

  public final MaterialButton mboundView2;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8, so the
   * first executeBindings fills both views.
   */
  public long mDirtyFlags = -1L;

  /**
   * One forwarding listener is kept across rebinds, and only its value is swapped when a new
   * non-null listener arrives.
   */
  public OnClickListenerImpl mOnClickListenerOnClickAndroidViewViewOnClickListener;

  public RowPromoCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects three views: 0 the card root, 1 the text view, 2 the button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private RowPromoCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.appCompatTextView.setTag(null);
    ((MaterialCardView) bindings[0]).setTag(null);
    this.mboundView2 = (com.google.android.material.button.MaterialButton) bindings[2];
    this.mboundView2.setTag(null);
    // Stores this binding on the root view so code holding only the view can get it back.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment loses no pending work because 0x8 is in both masks that executeBindings
        // tests, 0xd and 0xa.
        mDirtyFlags = 8L;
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
    // 70: promocodeModel, 57: onClickListener
    if (70 == variableId) {
      PromocodeModel promocodeModel = (PromocodeModel) variable;
      // Slot 0 is the single observed slot (local field count 1), so this model's change events
      // reach onFieldChange as localFieldId 0.
      updateRegistration(0, promocodeModel);
      this.mPromocodeModel = promocodeModel;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(70);
      super.requestRebind();
    }
    else if (57 == variableId) {
      this.mOnClickListener = (android.view.View.OnClickListener) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(57);
      super.requestRebind();
    }
    else {
      // Unknown ids change nothing and return false, so the caller learns this layout has no such
      // variable.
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
    else if (fieldId == 36) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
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
      mDirtyFlags = 0;
    }
    com.allalor.project.presentation.activities.promocodes.models.PromocodeModel promocodeModel = mPromocodeModel;
    android.view.View.OnClickListener onClickListener = mOnClickListener;
    int promocodeModelValue = 0;
    int promocodeModelFullName = 0;
    OnClickListenerImpl onClickListenerImpl = null;

    // 0xd is 0x1|0x4|0x8, so a new model, a field 36 change or invalidateAll re-reads fullName and
    // value; with a null model both ints stay 0, and getFormatString still runs with 0 and 0.
    if ((dirtyFlags & 0xdL) != 0) {



        if (promocodeModel != null) {
          // read promocodeModel.fullName
          promocodeModelFullName = promocodeModel.getFullName();
          // read promocodeModel.value
          promocodeModelValue = promocodeModel.getValue();
        }
    }
    // 0xa is 0x2|0x8; with a null listener onClickListenerImpl stays null, so the button's
    // listener is cleared.
    if ((dirtyFlags & 0xaL) != 0) {



        if (onClickListener != null) {
          // reuse the cached forwarding listener
          if (mOnClickListenerOnClickAndroidViewViewOnClickListener == null) {
            mOnClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
          }
          onClickListenerImpl = mOnClickListenerOnClickAndroidViewViewOnClickListener;
          onClickListenerImpl.value = onClickListener;
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      com.allalor.project.presentation.databinding.BindingAdaptersKt.getFormatString(this.appCompatTextView, promocodeModelFullName, promocodeModelValue);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.mboundView2.setOnClickListener(onClickListenerImpl);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    public View.OnClickListener value;
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClick(arg0);
    }
  }
}
