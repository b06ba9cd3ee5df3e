/*
 * Binds the sign-in layout, whose only nested binding is an included app-bar layout. The static
 * tables tell mapBindings which slot of the bindings array gets each view by id, and that slot 6
 * holds the included layout_app_bar_light binding. The private constructor casts those slots into
 * the base class fields, clears tags on the tagged layouts and registers the included binding as a
 * child. Dirty state is a bit mask guarded by synchronized(this): invalidateAll sets bit 1 and
 * cascades to the child, onChangeToolbarLayout sets bit 0, and executeBindings clears the mask and
 * then runs the child's pending bindings. setVariable stores nothing, so the toolbar is the only
 * source of binding work.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySigninBindingImpl extends ActivitySigninBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for 18 slots, the same count passed to mapBindings; the include declared on the
        // root (index 0) puts the app-bar binding into slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"layout_app_bar_light"},
            new int[] {6},
            new int[] {ru.nlpproject.omnio.R.layout.layout_app_bar_light});
        // Each id maps to its slot in the bindings array; slots 0, 1, 2 and 6 are absent because
        // they are filled through the root, tagged views or the include rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.google_auth_vision, 3);
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.google_auth, 4);
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.pb_loading_layout, 5);
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.frame, 7);
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.img_logo, 8);
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.bottom_panel_layout, 9);
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.et_layout, 10);
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.et_login, 11);
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.et_password, 12);
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.tv_restore_password, 13);
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.to_normal_mode, 14);
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.layout_buttons, 15);
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.btn_login, 16);
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.btn_registration, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivitySigninBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an 18-element array indexed as the
        // static tables describe, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySigninBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, 0, which onFieldChange maps to the
        // toolbar binding. Several arguments share a type, so changing their order still compiles
        // but binds the wrong view.
        super(bindingComponent, root, 1
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (LayoutAppBarLightBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        this.container.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Registers the included app-bar binding as a child of this binding.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Must run after the fields are assigned, because invalidateAll dereferences
        // toolbarLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits with bit 1, the all-bindings flag in
                // the mapping below; the child is then invalidated so both bindings are rebound.
                mDirtyFlags = 0x2L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are read under the lock; the child answers for itself
            // outside it.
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
        // Ignores variableId and variable and reports true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the included toolbar binding.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((LayoutAppBarLightBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(LayoutAppBarLightBinding ToolbarLayout, int fieldId) {
        // field id 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in bit 0 (0x1) so a rebind is pending, and returns true to report the
                    // change as handled; any fieldId other than 0 is ignored.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so a change that arrives during that run sets fresh
            // bits for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
