/*
 * Binds the symptoms screen. One pass over the inflated tree fills six slots: the root
 * LinearLayout, a FrameLayout container, a loading view, a TabLayout, a ViewPager and the binding
 * of an included app-bar layout. The private constructor casts those slots for the base type and
 * keeps the included binding as a child. No variables are bound, so the dirty flag only records
 * whether a pass is pending. invalidateAll, hasPendingBindings and executeBindings each also reach
 * the child binding, so the two are invalidated, queried and executed together.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.nlpproject.omnio.R;

public class ActivitySymptomsBindingImpl extends ActivitySymptomsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits under slot 0, the root. Its binding fills slot 3, which the constructor
        // casts to LayoutAppBarLightBinding.
        sIncludes.setIncludes(0
            , new String[] {"layout_app_bar_light"}
            , new int[] {3}
            , new int[] {R.layout.layout_app_bar_light});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading_layout, 2);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    public long mDirtyFlags = -1L;
    // views
    public final LayoutAppBarLightBinding mboundView0;

    public ActivitySymptomsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indexes 0 to 5, the highest being the ViewPager at 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySymptomsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.container.setTag(null);
        this.mboundView0 = (com.allalor.project.databinding.LayoutAppBarLightBinding) bindings[3];
        // Registers the included binding as a child of this one, tying it to this binding's
        // lifecycle.
        setContainedBinding(this.mboundView0);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
        // This binding has nothing of its own to apply, so the pass only runs the included
        // binding's pending work.
        executeBindingsOn(mboundView0);
    }

}
