/*
 * Concrete binding for the test app bar. Only the root AppBarLayout is mapped, into a single slot.
 * The one-bit dirty mask is set by invalidateAll and cleared by each pass.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The test app bar has neither expressions nor views with ids: a pass only clears its flag.
 */
public class LayoutAppBarLightTestBindingImpl extends LayoutAppBarLightTestBinding  {

    /**
     * The all-ones start value makes hasPendingBindings true until the constructor's invalidateAll
     * narrows the mask to bit 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutAppBarLightTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no id table: mapBindings only needs the root, which it places in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private LayoutAppBarLightTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views and no observed fields reach the base class.
        super(bindingComponent, root, 0);
        ((AppBarLayout) bindings[0]).setTag(null);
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
            // Returns true for any id without storing the value. The layout declares no variables.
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
