/*
 * Locates the views of a screen with a tab layout, several containers and an included app bar, and
 * fills the base class fields. With no variables and no observed fields, each rebind only clears
 * its flag and runs the app bar's bindings.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import ru.nlpproject.omnio.R;

public class ActivityGraphicKeyBindingImpl extends ActivityGraphicKeyBinding  {

    /**
     * Root slot 0 includes the app bar at slot 1 of a 9-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_app_bar_light"},
            new int[] {1},
            new int[] {R.layout.layout_app_bar_light});
        // Slots 2 to 8 are views found by id, none of which carries a binding expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.layout_header, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.fragment_container, 5);
        sViewsWithIds.put(R.id.inner_container, 6);
        sViewsWithIds.put(R.id.layout_footer, 7);
        sViewsWithIds.put(R.id.bottom_container, 8);
    }
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1L;
    public final LayoutAppBarLightBinding mboundView0;

    public ActivityGraphicKeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityGraphicKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (FragmentContainerView) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (FrameLayout) bindings[5]
            , (FragmentContainerView) bindings[6]
            , (MaterialCardView) bindings[7]
            , (LinearLayout) bindings[3]
            , (TabLayout) bindings[4]
            );
        this.mboundView0 = (LayoutAppBarLightBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; it just marks a pass as pending.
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
        // No variable is stored; the method returns true for any id and value.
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
            // Clears the pending bit; there are no expressions to evaluate, only the included
            // binding's.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }

}
