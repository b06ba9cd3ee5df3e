/*
 * Builds ActivityDietBindingImpl from an inflated root by letting mapBindings fill nine slots and
 * casting them into the base class fields. The included app bar binding is kept in mboundView0 and
 * registered as contained, and invalidateAll, hasPendingBindings and executeBindings each pass
 * through to it. One dirty bit is the only local state, and with no observed fields onFieldChange
 * always returns false.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.nlpproject.omnio.R;

public class ActivityDietBindingImpl extends ActivityDietBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 container, 1 inner frame, 2 loading view, 3 the app bar included inside
        // slot 0, then 4 to 8 for the views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_app_bar_light"},
            new int[] {3},
            new int[] {R.layout.layout_app_bar_light});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading_layout, 2);
        sViewsWithIds.put(R.id.layout_blank, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_description, 6);
        sViewsWithIds.put(R.id.btn_require, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }
    @NonNull
    public final LayoutAppBarLightBinding mboundView0;

    public ActivityDietBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDietBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order follows the base constructor's parameters, not slot order: the button from
        // slot 7 comes first and the container from slot 0 second. Changing either list means
        // updating both.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.container.setTag(null);
        this.innerContainer.setTag(null);
        this.mboundView0 = (LayoutAppBarLightBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        root.setTag(R.id.dataBinding, this);
        // Last step, after mboundView0 is set, because invalidateAll dereferences it.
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
        // Nested pending work counts as pending here too.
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
            // Cleared under the lock before the app bar's pass runs.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
