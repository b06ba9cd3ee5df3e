/*
 * Concrete binding for the main screen layout: a static table maps view ids and the two included
 * layouts to fixed slots, mapBindings fills a 19-slot array from the inflated tree, and the
 * private constructor casts each slot into the parent's fields. The screen has no bound variables.
 * Its only observed objects are the toolbar and header child bindings, whose changes set dirty
 * bits. executeBindings clears those bits and runs the children, and invalidateAll marks
 * everything dirty and cascades to both children before asking for a rebind.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.nlpproject.omnio.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 2 holds the included app bar at slot 5 and slot 3 holds the nav header at slot 6;
        // the array size of 19 must cover the highest slot, 18.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(2, 
            new String[] {"layout_app_bar_light"},
            new int[] {5},
            new int[] {R.layout.layout_app_bar_light});
        sIncludes.setIncludes(3, 
            new String[] {"nav_header"},
            new int[] {6},
            new int[] {R.layout.nav_header});
        // Views with ids but no expressions are found by id and stored at the listed slots, so the
        // constructor's casts depend on these numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading_layout, 4);
        sViewsWithIds.put(R.id.img_logo, 7);
        sViewsWithIds.put(R.id.btn_layout, 8);
        sViewsWithIds.put(R.id.btn_diagnostics, 9);
        sViewsWithIds.put(R.id.to_normal_mode, 10);
        sViewsWithIds.put(R.id.nav_view, 11);
        sViewsWithIds.put(R.id.history_layout, 12);
        sViewsWithIds.put(R.id.subscription_layout, 13);
        sViewsWithIds.put(R.id.help_layout, 14);
        sViewsWithIds.put(R.id.settings_layout, 15);
        sViewsWithIds.put(R.id.exit_layout, 16);
        sViewsWithIds.put(R.id.email_layout, 17);
        sViewsWithIds.put(R.id.telegram_layout, 18);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 watches toolbarLayout and slot 1 watches header, matching the
        // cases in onFieldChange. Array slot 0 is the DrawerLayout root and slot 1 the
        // CoordinatorLayout.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (com.allalor.project.databinding.NavHeaderBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.navigation.NavigationView) bindings[11]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (com.allalor.project.databinding.LayoutAppBarLightBinding) bindings[5]
            );
        // The tags that mapBindings used to find bound views are cleared once the views are
        // captured.
        this.container.setTag(null);
        this.drawerLayout.setTag(null);
        // Registers the header binding as a child, so it is handled together with this binding.
        setContainedBinding(this.header);
        ((android.widget.LinearLayout) bindings[2]).setTag(null);
        ((android.widget.LinearLayout) bindings[3]).setTag(null);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Schedules the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the full-rebind bit 0x4 rather than OR-ing it in.
                mDirtyFlags = 0x4L;
        }
        toolbarLayout.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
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
        // Local field 0 is the toolbar binding and 1 is the header; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.allalor.project.databinding.LayoutAppBarLightBinding) object, fieldId);
            case 1 :
                return onChangeHeader((com.allalor.project.databinding.NavHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.allalor.project.databinding.LayoutAppBarLightBinding ToolbarLayout, int fieldId) {
        // Only field id 0 sets bit 0x1; the toolbar reports any other field id as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.allalor.project.databinding.NavHeaderBinding Header, int fieldId) {
        // Same rule as for the toolbar, but this sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are cleared before the children run; with no expressions of its own, the pass
        // only forwards to the toolbar and then the header.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(header);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): header
        flag 2 (0x4L): null
    flag mapping end*/
}
