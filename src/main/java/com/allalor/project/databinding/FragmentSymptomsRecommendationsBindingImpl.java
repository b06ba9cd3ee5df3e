/*
 * Maps the organ screen's views into four slots and tracks pending work in a two-bit dirty mask.
 * Setting the model, or a whole-object change the model reports, sets bit 0, and invalidateAll
 * sets bit 1. executeBindings takes and clears the mask under the lock. When either bit was set,
 * it reads the model's icon and title resource ids and passes both through DataBindingAdapters.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.allalor.project.BR;
import com.allalor.project.core.databinding.DataBindingAdapters;
import com.allalor.project.presentation.OrganItemModel;

import ru.nlpproject.omnio.R;

/**
 * Binds the organ's icon and title; the list of its recommendations is filled by the fragment.
 */
public class FragmentSymptomsRecommendationsBindingImpl extends FragmentSymptomsRecommendationsBinding  {

    /**
     * Only views without an expression are listed by id. mapBindings places the other slots by the
     * tags that the bound views carry.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots: 0 root LinearLayout, 1 organ icon, 2 organ title (both bound), 3 the list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    @NonNull
    public final AppCompatTextView mboundView2;

    public FragmentSymptomsRecommendationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of four matches slots 0 to 3. mapBindings walks the view tree once and returns
        // the views as an array indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentSymptomsRecommendationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot, which setOrganItemModel
        // registers the model in.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[1]
            , (RecyclerView) bindings[3]
            );
        // The tags are cleared after the slots are mapped, so the binding markers do not stay on
        // the views.
        this.imageView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones start value becomes 0x2. The
        // first pass therefore calls both adapters with ids 0, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask rather than ORing into it. Because 0x2 & 0x3 is nonzero,
                // executeBindings treats a full invalidate the same as a model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value that is held until the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than organItemModel returns false, telling the caller the variable is not
        // part of this layout.
        if (BR.organItemModel == variableId) {
            setOrganItemModel((OrganItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrganItemModel(@Nullable OrganItemModel organItemModel) {
        // The model is observed as local field 0, so a change of any of its properties rebinds.
        updateRegistration(0, organItemModel);
        this.mOrganItemModel = organItemModel;
        synchronized(this) {
            // Bit 0 marks the model dirty. The requestRebind call below only schedules a pass and
            // does not run it now.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.organItemModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot. Every other slot reports no change.
                return onChangeOrganItemModel((OrganItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrganItemModel(OrganItemModel organItemModel, int fieldId) {
        // Only BR._all sets bit 0. A notification naming a single property returns false and does
        // not dirty the binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed inside the lock. A setter that runs during the pass
            // then sets a fresh bit for the next pass, and that bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass uses one reference even if the
        // setter replaces it meanwhile.
        OrganItemModel organItemModel = mOrganItemModel;
        int organItemModelIcon = 0;
        int organItemModelTitle = 0;

        // The 0x3 mask covers both bits. A mask of 0x1 after a new model, or 0x2 after
        // invalidateAll, both lead to the ids being read again.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves both ids 0, which the adapters skip.
                if (organItemModel != null) {
                    organItemModelIcon = organItemModel.getIcon();
                    organItemModelTitle = organItemModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapters receive resource ids, not resolved values. The same 0x3 test means the
            // views change exactly when the ids were read again.
            DataBindingAdapters.setImageFromResource(this.imageView, organItemModelIcon);
            DataBindingAdapters.setTextFromResource(this.mboundView2, organItemModelTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): organItemModel
        flag 1 (0x2L): null
    flag mapping end*/
}
