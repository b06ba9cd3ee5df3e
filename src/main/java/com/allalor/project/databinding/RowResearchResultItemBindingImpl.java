/*
 * Binds a ResearchItemModelImpl and a click listener onto a research result row: the model gives
 * an icon resource for icon and a local time string for time, and the listener goes on btn.
 * setVariable and onChangeResearchItemModel record changes as bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, then touches only the
 * affected views. Bit 0x1 is the whole model, 0x2 the listener, 0x4 and 0x8 single model fields,
 * and 0x10 a full rebind present in every mask.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.allalor.project.core.databinding.DataBindingAdapters;
import com.allalor.project.data.models.ResearchItemModelImpl;

import ru.nlpproject.omnio.R;

public class RowResearchResultItemBindingImpl extends RowResearchResultItemBinding  {

    // listeners
    public OnClickListenerImpl mOnClickListenerOnClickAndroidViewViewOnClickListener;

    /**
     * mapBindings fills four slots by view tag, with no id map: 0 a FrameLayout, 1 the icon, 2 the
     * time text and 3 the button.
     */
    public RowResearchResultItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private RowResearchResultItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved so updateRegistration(0, ...) can observe the model.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.btn.setTag(null);
        this.icon.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.time.setTag(null);
        // Registering under R.id.dataBinding lets the binding be retrieved from the root view
        // later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches every mask in executeBindings, so the next pass refreshes
                // icon, time text and listener.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 75: research item model variable, 57: click listener variable
        if (75 == variableId) {
            ResearchItemModelImpl researchItemModel = (ResearchItemModelImpl) variable;
            // Observing slot 0 routes the model's property changes to onFieldChange; bit 0x1 then
            // refreshes icon and time but not the listener.
            updateRegistration(0, researchItemModel);
            this.mResearchItemModel = researchItemModel;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(75);
            requestRebind();
        }
        else if (57 == variableId) {
            this.mOnClickListener = (View.OnClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(57);
            requestRebind();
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
                return onChangeResearchItemModel((ResearchItemModelImpl) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole model; 39 sets 0x4, which only the icon mask 0x15 contains; 45
     * sets 0x8, which only the time mask 0x19 contains. Any other id returns false and marks
     * nothing.
     */
    private boolean onChangeResearchItemModel(ResearchItemModelImpl researchItemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the flags in one locked step keeps a change made during the pass for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResearchItemModelImpl researchItemModel = mResearchItemModel;
        View.OnClickListener onClickListener = mOnClickListener;
        // With a null model these defaults are applied as they are: icon gets resource 0 and time
        // gets null text.
        int researchItemModelIcon = 0;
        String researchItemModelLocalTimeString = null;
        OnClickListenerImpl onClickListenerImpl = null;

        if ((dirtyFlags & 0x1dL) != 0) {
                if ((dirtyFlags & 0x19L) != 0 && researchItemModel != null) {
                    researchItemModelLocalTimeString = researchItemModel.getLocalTimeString();
                }
                if ((dirtyFlags & 0x15L) != 0 && researchItemModel != null) {
                    researchItemModelIcon = researchItemModel.getIcon();
                }
        }
        // The wrapper is allocated once and then only retargeted; a null listener leaves
        // onClickListenerImpl null, so the button's listener is cleared.
        if ((dirtyFlags & 0x12L) != 0 && onClickListener != null) {
                if (mOnClickListenerOnClickAndroidViewViewOnClickListener == null) {
                    mOnClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                onClickListenerImpl = mOnClickListenerOnClickAndroidViewViewOnClickListener;
                onClickListenerImpl.value = onClickListener;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.btn.setOnClickListener(onClickListenerImpl);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            DataBindingAdapters.setImageFromResource(this.icon, researchItemModelIcon);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.time, researchItemModelLocalTimeString);
        }
    }

    /**
     * Calls through to value on each click; it is attached only after value holds a non-null
     * listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        public View.OnClickListener value;
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
