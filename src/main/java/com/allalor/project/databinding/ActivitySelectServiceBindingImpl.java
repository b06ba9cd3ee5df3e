/*
 * Binds a layout of six buy buttons, a divider and a scroll panel, with no variables and no
 * observed fields. The constructor takes eleven slots from mapBindings, passes nine of them to the
 * parent and registers the included app bar binding from slot 2. Every rebind only clears the flag
 * and forwards to that binding.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.nlpproject.omnio.R;

public class ActivitySelectServiceBindingImpl extends ActivitySelectServiceBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 2 holds the included app bar, and slots 3 to 10 are found by id. Slot 1, a
        // FrameLayout, is located by its binding tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_app_bar_light"},
            new int[] {2},
            new int[] {R.layout.layout_app_bar_light});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_panel_layout, 3);
        sViewsWithIds.put(R.id.btn_buy_analysis, 4);
        sViewsWithIds.put(R.id.btn_buy_risks, 5);
        sViewsWithIds.put(R.id.btn_buy_remote, 6);
        sViewsWithIds.put(R.id.divider_remote, 7);
        sViewsWithIds.put(R.id.btn_buy_drugs, 8);
        sViewsWithIds.put(R.id.btn_buy_acupuncture, 9);
        sViewsWithIds.put(R.id.btn_buy_herbal, 10);
    }
    // views
    public final LayoutAppBarLightBinding mboundView0;
    public long mDirtyFlags = -1L;

    public ActivitySelectServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySelectServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[7]
            );
        this.container.setTag(null);
        this.mboundView0 = (com.allalor.project.databinding.LayoutAppBarLightBinding) bindings[2];
        // Registers the included app bar binding. The next line casts slot 1, a FrameLayout with
        // no field, only so its binding tag can be cleared.
        setContainedBinding(this.mboundView0);
        ((android.widget.FrameLayout) bindings[1]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag here, and it means a full rebind.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Running the included app bar's bindings is the only binding work this layout does.
        executeBindingsOn(this.mboundView0);
    }
}
