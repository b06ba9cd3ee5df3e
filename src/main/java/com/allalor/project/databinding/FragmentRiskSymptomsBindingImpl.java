/*
 * Binds a layout with a LinearLayout root to an image view and a text view found by id.
 * mapBindings fills a three-slot array, with the root at 0, R.id.image_view at 1 and
 * R.id.tv_description at 2. The constructor passes slots 1 and 2 to the parent, clears the root's
 * tag, tags the root with this binding and calls invalidateAll. executeBindings only clears
 * mDirtyFlags.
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

import ru.nlpproject.omnio.R;

public class FragmentRiskSymptomsBindingImpl extends FragmentRiskSymptomsBinding  {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide which array index the constructor casts to each type.
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.tv_description, 2);
    }

    public FragmentRiskSymptomsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentRiskSymptomsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be the image and slot 2 the text, or the casts to AppCompatImageView and
        // AppCompatTextView would fail at runtime.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) recover this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks the single pending initial pass.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the pending state; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
