/*
 * Binds one language row: a model supplies a flag image and a name, its observable checked flag
 * shows or hides a check icon, and a click listener is attached to the inner row layout.
 * setVariable and onFieldChange only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits and pushes just the affected values into the four bound views.
 * Bit 0 marks a new model, bit 1 a change of model.checked, bit 2 a new listener and bit 3 a full
 * rebind.
 */
package com.allalor.project.databinding;

import com.allalor.project.BR;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.allalor.project.core.databinding.DataBindingAdapters;
import com.allalor.project.core.models.LanguageModel;

import ru.nlpproject.omnio.R;

public class RowLanguageBindingImpl extends RowLanguageBinding {

    /**
     * Wrapper handed to the row as its click listener; it is created on first use in
     * executeBindings and then reused, with only its target listener swapped.
     */
    public OnClickListenerImpl mOnClickListenerOnClickAndroidViewViewOnClickListener;
    // dirty flag bits: 0 model, 1 model.checked, 2 clickListener, 3 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Views found by mapBindings at indexes 1 to 4; each has its tag cleared once mapped.
     */
    public final LinearLayout mboundView1;
    public final AppCompatImageView mboundView2;
    public final AppCompatTextView mboundView3;
    public final AppCompatImageView mboundView4;

    public RowLanguageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and collects 5 views, the root plus four children, into an
        // array that the private constructor reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                null, null));
    }

    private RowLanguageBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Two local observable slots: 0 for the model itself and 1 for its checked
        // ObservableBoolean, matching the ids used in onFieldChange.
        super(bindingComponent, root, 2);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = ((LinearLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((AppCompatImageView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((AppCompatTextView) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((AppCompatImageView) bindings[4]);
        this.mboundView4.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so the same instance can be found
        // from the view again.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    /**
     * @inheritDoc
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 3 alone is enough, because every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The model and the click listener (57) are taken. Any other id returns false so
        // the caller knows it was not taken.
        if (BR.model == variableId) {
            LanguageModel Model = (LanguageModel) variable;
            // Moves the slot 0 listener to the new model, so later changes on it reach
            // onFieldChange with localFieldId 0.
            updateRegistration(0, Model);
            this.mLanguageModel = Model;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.model);
            super.requestRebind();
        } else if (57 == variableId) {
            this.mOnClickListener = (View.OnClickListener) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(57);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // localFieldId follows the slots registered with updateRegistration: 0 is the
                // model and 1 is model.checked; any other slot is ignored.
                return onChangeModel((LanguageModel) object, fieldId);
            case 1:
                return onChangeModelChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(LanguageModel Model, int fieldId) {
        // Field id 0 means the whole object changed; only that case marks bit 0, and other
        // property notifications from the model return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelChecked(ObservableBoolean ModelChecked, int fieldId) {
        // Flipping checked sets bit 1, which passes the 0xb test but not 0x9, so only the check
        // icon visibility is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so changes that arrive while views are updated set
            // fresh bits and stay pending for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LanguageModel model = mLanguageModel;
        View.OnClickListener clickListener = mOnClickListener;
        String modelName = null;
        int modelFlagRes = 0;
        int modelCheckedCompatImageViewViewVISIBLEViewVISIBLEViewINVISIBLE = 0;
        ObservableBoolean modelChecked = null;
        OnClickListenerImpl clickListenerJavaLangObjectNullOnClickListenerImpl = null;

        if ((dirtyFlags & 0xbL) != 0) {
                // 0x9 is bits 0 and 3: flag and name are read only when the model is replaced or
                // everything is rebound. With a null model they stay 0 and null.
                if ((dirtyFlags & 0x9L) != 0 && model != null) {
                    // read model.flagRes
                    modelFlagRes = model.getFlagRes();
                    // read model.name
                    modelName = model.getName();
                }

                if (model != null) {
                    // read model.checked
                    modelChecked = model.getChecked();
                }
                // Slot 1 follows whichever checked object the current model holds, so a replaced
                // model stops driving visibility from its old flag.
                updateRegistration(1, modelChecked);

                boolean modelCheckedGet = false;
                if (modelChecked != null) {
                    // read model.checked.get()
                    modelCheckedGet = modelChecked.get();
                }
                dirtyFlags |= modelCheckedGet ? 0x20L : 0x10L;

                // read model.checked.get() ? View.VISIBLE : View.INVISIBLE
                modelCheckedCompatImageViewViewVISIBLEViewVISIBLEViewINVISIBLE = ((modelCheckedGet) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // 0xc is bits 2 and 3. Example: a new listener sets 0x4, and 0x4 & 0xc is nonzero, so the
        // wrapper is reused and pointed at it.
        if ((dirtyFlags & 0xcL) != 0 && clickListener != null) {
                // the listener wrapper is created once and reused
                if (mOnClickListenerOnClickAndroidViewViewOnClickListener == null) {
                    mOnClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                clickListenerJavaLangObjectNullOnClickListenerImpl = mOnClickListenerOnClickAndroidViewViewOnClickListener;
                clickListenerJavaLangObjectNullOnClickListenerImpl.value = clickListener;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null listener the local wrapper stays null and null is set, clearing any
            // earlier click handler.
            this.mboundView1.setOnClickListener(clickListenerJavaLangObjectNullOnClickListenerImpl);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            DataBindingAdapters.setImageFromResource(this.mboundView2, modelFlagRes);
            TextViewBindingAdapter.setText(this.mboundView3, modelName);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Checked gives VISIBLE, while unchecked or no checked object gives INVISIBLE, so the
            // icon keeps its space in the row.
            this.mboundView4.setVisibility(modelCheckedCompatImageViewViewVISIBLEViewVISIBLEViewINVISIBLE);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements View.OnClickListener {
        public View.OnClickListener value;

        @Override
        public void onClick(View arg0) {
            // Forwards to the current target; executeBindings sets value before it installs the
            // wrapper.
            this.value.onClick(arg0);
        }
    }
}
