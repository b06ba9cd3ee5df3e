/*
 * Binds the subscriptions screen layout, whose views are the root LinearLayout, the container, two
 * tab layouts, a ViewPager2 and an included light app bar binding. No view of its own has a bound
 * expression, so executeBindings only clears the dirty bits and binds the included app bar.
 * Invalidation and pending-binding checks also pass through to that included binding.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allalor.project.presentation.activities.subscriptions.models.SubscriptionsModel;

import ru.nlpproject.omnio.R;

public class ActivitySubscriptionsBindingImpl extends ActivitySubscriptionsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: root LinearLayout in 0, container in 1, included app bar in 2, and the
        // id-only views in 3 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_app_bar_light"},
            new int[] {2},
            new int[] {R.layout.layout_app_bar_light});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.tab_dots, 5);
    }
    // views
    @NonNull
    public final com.allalor.project.databinding.LayoutAppBarLightBinding mboundView0;

    public ActivitySubscriptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, local field 0. The casts pass slots in the order the base
        // constructor expects: container 1, tab dots 5, tab layout 3, pager 4.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.container.setTag(null);
        this.mboundView0 = (com.allalor.project.databinding.LayoutAppBarLightBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, then invalidates the included app bar before requesting a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Variable id 53 is reported as set; any other id returns false.
        if (53 == variableId) {
            // the model is accepted but not bound to any view
            SubscriptionsModel model = (SubscriptionsModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.allalor.project.presentation.activities.subscriptions.models.SubscriptionsModel) object, fieldId);
        }
        return false;
    }
    /**
     * For an observed SubscriptionsModel, a change on field 0 sets bit 0x1 and returns true so a
     * rebind is requested; other field ids are ignored.
     */
    private boolean onChangeViewModel(SubscriptionsModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every pending bit under the lock, then binds the included app bar on the same pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
