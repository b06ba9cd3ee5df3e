/*
 * Connects a layout whose root is a LinearLayout to five views found by id: a MaterialButton, two
 * AppCompatImageViews and two AppCompatTextViews. The public constructor calls mapBindings on the
 * root to fill a six-slot array and casts the slots into the parent constructor. It then tags the
 * root with this binding and calls invalidateAll. No variables or observable fields are bound, so
 * a rebind only clears mDirtyFlags.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import ru.nlpproject.omnio.R;

public class FragmentHealthKeyInfoBindingImpl extends FragmentHealthKeyInfoBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all 64 bits set, guarded by this object's monitor; any nonzero value means a
     * rebind is pending.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_body_info, 1);
        sViewsWithIds.put(R.id.tv_body_condition, 2);
        sViewsWithIds.put(R.id.iv_risks_info, 3);
        sViewsWithIds.put(R.id.tv_risks_condition, 4);
        sViewsWithIds.put(R.id.btn_recommendations, 5);
    }

    public FragmentHealthKeyInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids above, so R.id.btn_recommendations lands at
        // index 5 and is the first view passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentHealthKeyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        // Runs after every field is set, so the first rebind never sees a half-built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        // Clearing the bits is the whole rebind here, because there are no expressions to apply to
        // the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
