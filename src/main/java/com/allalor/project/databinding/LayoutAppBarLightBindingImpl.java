/*
 * Concrete binding for the light app bar. It maps four slots by id, hands three views to the base
 * class and keeps a one-bit dirty mask that only serves the framework's pending-binding checks.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;

import ru.nlpproject.omnio.R;

/**
 * The app bar has no expressions: a pass only clears its flag. The screens that include it bind
 * it through their own passes.
 */
public class LayoutAppBarLightBindingImpl extends LayoutAppBarLightBinding  {

    public static final SparseIntArray sViewsWithIds;
    /**
     * The all-ones start value makes hasPendingBindings true until the constructor's invalidateAll
     * narrows the mask to bit 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Slots: 0 root AppBarLayout, 1 toolbar, 2 title, 3 text size button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.btn_resize, 3);
    }

    public LayoutAppBarLightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Every slot after the root comes from sViewsWithIds, because none of these views carries
        // an expression.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LayoutAppBarLightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed first because the base constructor orders views by field name:
        // btnResize, then toolbar, then toolbarTitle.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (Toolbar) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        ((AppBarLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves bit 0 set, so a pass is pending until the first executeBindings clears it.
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
        // A local field count of 0 means no slot is observed, so there is never a change to
        // report.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions, a pass only zeroes the mask.
            mDirtyFlags = 0;
        }
    }
}
