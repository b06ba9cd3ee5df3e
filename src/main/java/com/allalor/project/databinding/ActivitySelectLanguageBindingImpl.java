/*
 * Binds a layout that has no variables of its own. The constructor takes views from mapBindings,
 * hands them to the parent and registers the included app bar binding. invalidateAll,
 * hasPendingBindings and executeBindings each forward to that included binding, and running it is
 * the only work a rebind does here.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.nlpproject.omnio.R;

public class ActivitySelectLanguageBindingImpl extends ActivitySelectLanguageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root is 0, the app bar is included into slot 1, and three views are
        // found by id in slots 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_app_bar_light"},
            new int[] {1},
            new int[] {R.layout.layout_app_bar_light});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment, 2);
        sViewsWithIds.put(R.id.to_normal_mode, 3);
        sViewsWithIds.put(R.id.btn_next, 4);
    }
    public long mDirtyFlags = -1L;

    public ActivitySelectLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySelectLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, which onFieldChange maps to the
        // toolbar binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.allalor.project.databinding.LayoutAppBarLightBinding) bindings[1]
            );
        // Only the root container's binding tag is cleared here; the other views were located by
        // id.
        this.container.setTag(null);
        setContainedBinding(this.toolbarLayout);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind, while 0x1 is the toolbar-change bit set in
                // onChangeToolbarLayout.
                mDirtyFlags = 0x2L;
        }
        toolbarLayout.invalidateAll();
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.allalor.project.databinding.LayoutAppBarLightBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.allalor.project.databinding.LayoutAppBarLightBinding ToolbarLayout, int fieldId) {
        // Only property id 0, a whole-object change, is recorded; every other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because no view here depends on them. The
            // included binding still gets its pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarLayout);
    }
}
