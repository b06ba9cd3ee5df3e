/*
 * Drives a research row from a ResearchItemModelImpl and a click listener. setVariable stores
 * either variable, raises its dirty bit and, for the model, registers it for property changes.
 * Those changes come back through onFieldChange, which raises a finer bit for icon or
 * localTimeString. executeBindings takes and clears the bits under the lock, then updates only the
 * views whose masks match: 0x15 for the icon, 0x19 for the time text and 0x12 for both buttons.
 * Bit 0x10, set by invalidateAll, is in every mask, so a full pass refreshes everything.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.nlpproject.omnio.R;

public class ListItemResearchLocalDatabaseBindingImpl extends ListItemResearchLocalDatabaseBinding {

    // listeners
    public OnClickListenerImpl mOnClickListenerOnClickAndroidViewViewOnClickListener;

    public ListItemResearchLocalDatabaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, with no id table: 0 is the FrameLayout root, 1 the icon, 2 the time, 3 the
        // delete button and 4 the upload button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ListItemResearchLocalDatabaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 holds the observed model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.btnDelete.setTag(null);
        this.btnUpload.setTag(null);
        this.icon.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.time.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x10 lies in every mask that executeBindings tests.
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
            // Registering the model as local field 0 routes its property changes to onFieldChange
            // with localFieldId 0. Setting a new model replaces the earlier registration.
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
                // Slot 0 is the only registered field, so every other id returns false.
                return onChangeResearchItemModel((com.allalor.project.data.models.ResearchItemModelImpl) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into a dirty bit. Returning true marks the change as one this row
     * shows and leads to a rebind; false means the row does not show that property.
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

        // If only the icon property changes, the flags are 0x4. Then 0x4 & 0x1d and 0x4 & 0x15 are
        // nonzero but 0x4 & 0x19 is zero, so only getIcon is read and only the icon view is
        // updated. With a null model, the icon gets 0 and the time gets null.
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
        // Mask 0x12 is the listener bit plus the invalidateAll bit; model changes never touch the
        // buttons.
        if ((dirtyFlags & 0x12L) != 0) {

            androidxDatabindingViewDataBindingSafeUnboxOnClickListener = onClickListener;
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // reuse the cached wrapper; a null listener clears the buttons' listeners
            if (androidxDatabindingViewDataBindingSafeUnboxOnClickListener != null) {
                onClickListenerImpl = mOnClickListenerOnClickAndroidViewViewOnClickListener;
                if (onClickListenerImpl == null) {
                    onClickListenerImpl = new OnClickListenerImpl();
                    mOnClickListenerOnClickAndroidViewViewOnClickListener = onClickListenerImpl;
                }
                onClickListenerImpl.value = androidxDatabindingViewDataBindingSafeUnboxOnClickListener;
            }
            // Both buttons get the same wrapper, so the one listener receives clicks from delete
            // and upload and must tell them apart by the view passed in.
            this.btnDelete.setOnClickListener(onClickListenerImpl);
            this.btnUpload.setOnClickListener(onClickListenerImpl);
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
            // Forwards to the current target. value is written only when the listener is non-null,
            // and only then is the wrapper installed.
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
