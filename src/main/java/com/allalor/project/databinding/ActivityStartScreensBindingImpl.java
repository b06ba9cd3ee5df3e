/*
 * Binds the start-screens layout, which holds an included app bar in slot 1 and a fragment
 * container, found by id, in slot 2. With no observed fields and no variables, its work is to
 * forward invalidation, the pending-bindings check and binding execution to the included app-bar
 * binding, which it exposes as mboundView0. A single dirty bit, guarded by synchronized(this),
 * records that this binding needs a pass.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityStartScreensBindingImpl extends ActivityStartScreensBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the included app bar at 1 and the fragment container at 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_app_bar_light"},
            new int[] {1},
            new int[] {ru.nlpproject.omnio.R.layout.layout_app_bar_light});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.fragment_container, 2);
    }
    @Nullable
    public final LayoutAppBarLightBinding mboundView0;

    public ActivityStartScreensBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityStartScreensBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so nothing is observed and onFieldChange has no field to react to.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView0 = (LayoutAppBarLightBinding) bindings[1];
        // Registers the app-bar binding as a child; this must precede invalidateAll, which calls
        // into mboundView0.
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any earlier bits with the single flag 0x1 before the child
                // is invalidated.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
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
        // There are no observed fields, so every change is reported as unhandled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the child executes, so changes raised during its pass set new bits
            // for a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
