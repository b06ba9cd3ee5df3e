/*
 * Drives a row with a single button from a ResearchItemModelImpl and a click listener. setVariable
 * stores either variable, raises its dirty bit and registers the model for property changes.
 * onFieldChange then maps icon and localTimeString changes to their own bits. executeBindings
 * takes and clears the bits under the lock and updates the icon for mask 0x15, the time for 0x19
 * and the button for 0x12. The invalidateAll bit 0x10 belongs to all three masks.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.nlpproject.omnio.R;

public class ListItemResearchRemoteDatabaseFailBindingImpl extends ListItemResearchRemoteDatabaseFailBinding {

    // listeners
    public OnClickListenerImpl mOnClickListenerOnClickAndroidViewViewOnClickListener;

    public ListItemResearchRemoteDatabaseFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, with no id table: 0 is the FrameLayout root, 1 the icon, 2 the time and 3
        // the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ListItemResearchRemoteDatabaseFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the observed model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.btnGetGraphicKey.setTag(null);
        this.icon.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.time.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x10, which every mask in executeBindings
                // contains.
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
        // researchItemModel
        if (75 == variableId) {
            com.allalor.project.data.models.ResearchItemModelImpl researchItemModel = (com.allalor.project.data.models.ResearchItemModelImpl) variable;
            // Routes the model's property changes to onFieldChange as local field 0; a later model
            // replaces this registration.
            updateRegistration(0, researchItemModel);
            this.mResearchItemModel = researchItemModel;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(75);
            super.requestRebind();
        }
        // onClickListener
        else if (57 == variableId) {
            // The listener is not observed, so only this branch marks it dirty.
            this.mOnClickListener = (android.view.View.OnClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(57);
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
                // Only slot 0 is registered; any other id returns false.
                return onChangeResearchItemModel((com.allalor.project.data.models.ResearchItemModelImpl) object, fieldId);
        }
        return false;
    }
    /**
     * A true return marks the property as shown in this row and leads to a rebind; unknown ids
     * return false.
     */
    private boolean onChangeResearchItemModel(com.allalor.project.data.models.ResearchItemModelImpl ResearchItemModel, int fieldId) {
        // whole model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // icon
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // localTimeString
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxResearchItemModelIcon = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxResearchItemModelLocalTimeString = null;
        com.allalor.project.data.models.ResearchItemModelImpl researchItemModel = mResearchItemModel;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        android.view.View.OnClickListener androidxDatabindingViewDataBindingSafeUnboxOnClickListener = null;
        OnClickListenerImpl onClickListenerImpl = null;

        // If only localTimeString changes, the flags are 0x8: 0x8 & 0x19 is nonzero but 0x8 & 0x15
        // is zero, so only the time is read and written. A null model leaves the icon at 0 and the
        // time null.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (researchItemModel != null) {
                        // read ResearchItemModel.localTimeString
                        androidxDatabindingViewDataBindingSafeUnboxResearchItemModelLocalTimeString = researchItemModel.getLocalTimeString();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (researchItemModel != null) {
                        // read ResearchItemModel.icon
                        androidxDatabindingViewDataBindingSafeUnboxResearchItemModelIcon = researchItemModel.getIcon();
                    }
            }
        }
        // Mask 0x12 holds the listener bit and the invalidateAll bit, so model changes leave the
        // button alone.
        if ((dirtyFlags & 0x12L) != 0) {

            androidxDatabindingViewDataBindingSafeUnboxOnClickListener = onClickListener;
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // reuse the cached wrapper; a null listener clears the button's listener
            if (androidxDatabindingViewDataBindingSafeUnboxOnClickListener != null) {
                onClickListenerImpl = mOnClickListenerOnClickAndroidViewViewOnClickListener;
                if (onClickListenerImpl == null) {
                    onClickListenerImpl = new OnClickListenerImpl();
                    mOnClickListenerOnClickAndroidViewViewOnClickListener = onClickListenerImpl;
                }
                onClickListenerImpl.value = androidxDatabindingViewDataBindingSafeUnboxOnClickListener;
            }
            this.btnGetGraphicKey.setOnClickListener(onClickListenerImpl);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.allalor.project.core.databinding.DataBindingAdapters.setImageFromResource(this.icon, androidxDatabindingViewDataBindingSafeUnboxResearchItemModelIcon);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, androidxDatabindingViewDataBindingSafeUnboxResearchItemModelLocalTimeString);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public android.view.View.OnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the current target; the wrapper reaches the button only after value has been
            // set to a non-null listener.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): researchItemModel
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): researchItemModel.icon
        flag 3 (0x8L): researchItemModel.localTimeString
        flag 4 (0x10L): null
    flag mapping end*/
}
