/*
 * Binds a screen whose root LinearLayout holds an included app bar, a recycler view and a button,
 * casting the mapped views into ActivityBleScanBinding's fields. The included binding lives in
 * mboundView0, and one dirty bit plus that binding's own state decide hasPendingBindings.
 * executeBindings clears the bit and runs the nested binding, and with no observed fields
 * onFieldChange always returns false.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.nlpproject.omnio.R;

public class ActivityBleScanBindingImpl extends ActivityBleScanBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 the root LinearLayout, 1 the app bar included inside it, 2 the recycler
        // view, 3 the button.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_app_bar_light"},
            new int[] {1},
            new int[] {R.layout.layout_app_bar_light});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_ble_devices, 2);
        sViewsWithIds.put(R.id.btn_next, 3);
    }
    @NonNull
    public final LayoutAppBarLightBinding mboundView0;

    public ActivityBleScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBleScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts take slot 3 before slot 2 because the base constructor lists the button first.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (com.allalor.project.databinding.LayoutAppBarLightBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Comes last so mboundView0 is already assigned when invalidateAll calls it; it turns the
        // all-ones start value of mDirtyFlags into 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // A clean outer flag still yields true while the app bar binding has pending work.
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
        executeBindingsOn(mboundView0);
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
