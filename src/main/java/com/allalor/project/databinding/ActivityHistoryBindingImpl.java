/*
 * Maps a five-slot layout with a coordinator root, an inner container, a loading view, a list and
 * an included app bar into the base fields. No variables or observed fields exist, so each rebind
 * only clears the flag and runs the app bar's bindings.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.nlpproject.omnio.R;

public class ActivityHistoryBindingImpl extends ActivityHistoryBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes the app bar at slot 3 of a 5-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_app_bar_light"},
            new int[] {3},
            new int[] {R.layout.layout_app_bar_light});
        // The loading view and the list are found by id, at slots 2 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    public long mDirtyFlags = -1L;
    public final LayoutAppBarLightBinding mboundView0;

    public ActivityHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is skipped in this list because it holds the app bar binding, not a view.
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , (View) bindings[2]
            , (RecyclerView) bindings[4]
            );
        this.container.setTag(null);
        this.innerContainer.setTag(null);
        this.mboundView0 = (LayoutAppBarLightBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        // Tags the root with this binding so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks a pass as pending; executeBindings clears it without testing it.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding's bit is set or the app bar still has work.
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
        // Returns true for any id although nothing is stored.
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

}
