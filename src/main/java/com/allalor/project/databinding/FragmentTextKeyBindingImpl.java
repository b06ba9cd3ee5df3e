/*
 * Concrete binding for the organ states layout, which has no variables. It maps two slots, hands
 * the list to the base class and keeps a one-bit dirty mask that each pass only clears.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import ru.nlpproject.omnio.R;

/**
 * Binding with no variables that exposes only the organ states list found by id.
 */
public class FragmentTextKeyBindingImpl extends FragmentTextKeyBinding  {

    public static final SparseIntArray sViewsWithIds;
    /**
     * The all-ones start value makes hasPendingBindings true until the constructor's invalidateAll
     * narrows the mask to bit 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new SparseIntArray();
        // rv_organ_states takes slot 1. Slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.rv_organ_states, 1);
    }

    public FragmentTextKeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of two covers the root in slot 0 and the list in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentTextKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange never receives a
        // slot to handle.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Returns true for any id without storing the value. The layout declares no variables
            // to assign.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions, a pass only zeroes the mask, which turns hasPendingBindings
            // false.
            mDirtyFlags = 0;
        }
    }
}
