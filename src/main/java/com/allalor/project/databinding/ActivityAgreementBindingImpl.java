/*
 * Builds the agreement screen binding from an inflated root and keeps the included app bar binding
 * in step with it. The static tables tell mapBindings which slot each view fills, and the private
 * constructor casts those slots into the base class fields, registers the app bar as contained and
 * marks everything dirty. mDirtyFlags then drives hasPendingBindings and executeBindings, and
 * onFieldChange sets bit 0 on a matching change from the app bar.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.nlpproject.omnio.R;

public class ActivityAgreementBindingImpl extends ActivityAgreementBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root LinearLayout, 1 the included app bar, and 2 to 7 the views
        // listed below. The first argument, 0, places the include inside slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_app_bar_light"},
            new int[] {1},
            new int[] {R.layout.layout_app_bar_light});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivAgreement, 2);
        sViewsWithIds.put(R.id.tvAgreementTitle, 3);
        sViewsWithIds.put(R.id.tvAgreementBody, 4);
        sViewsWithIds.put(R.id.to_normal_mode, 5);
        sViewsWithIds.put(R.id.btnAcceptAgreemnt, 6);
        sViewsWithIds.put(R.id.btnQuitAgreement, 7);
    }

    public ActivityAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for one observed field, the app bar binding, which
        // onFieldChange sees as localFieldId 0. The slot numbers in these casts must match
        // sViewsWithIds and sIncludes.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.allalor.project.databinding.LayoutAppBarLightBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarLayout);
        // Lets DataBindingUtil.getBinding(root) return this object.
        root.setTag(R.id.dataBinding, this);
        // Runs last because invalidateAll dereferences toolbarLayout; it also replaces the
        // all-ones starting value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // A clean outer flag still yields true while the app bar binding has pending work.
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
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0, toolbarLayout in the flag mapping; returning true tells the
                    // caller the change mattered.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the nested pass, so a change flagged during that pass
            // keeps its new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarLayout);
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
