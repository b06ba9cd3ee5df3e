/*
 * Maps an inflated screen with a coordinator root, an inner frame and an included app bar into the
 * fields of ActivityBasicStateBinding, and tracks whether it or the app bar still needs a binding
 * pass. The app bar binding lives in its own field, mboundView0, the local state is a single dirty
 * bit, and no fields are observed, so onFieldChange always returns false.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.nlpproject.omnio.R;

public class ActivityBasicStateBindingImpl extends ActivityBasicStateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 container, 1 inner frame, 2 loading view, 3 the included app bar (placed
        // inside slot 0), 4 recycler view.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_app_bar_light"},
            new int[] {3},
            new int[] {R.layout.layout_app_bar_light});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    @NonNull
    public final LayoutAppBarLightBinding mboundView0;

    public ActivityBasicStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBasicStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Clears the tags mapBindings read from these two views.
        this.container.setTag(null);
        this.innerContainer.setTag(null);
        this.mboundView0 = (LayoutAppBarLightBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        root.setTag(R.id.dataBinding, this);
        // Must follow the mboundView0 assignment, since invalidateAll calls into it.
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
            // Cleared before the nested pass; this binding holds no expressions of its own, so
            // that pass is all the work there is.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
