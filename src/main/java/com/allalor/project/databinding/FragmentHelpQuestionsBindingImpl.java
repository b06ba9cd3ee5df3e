/*
 * Binds a layout with a LinearLayout root and a RecyclerView found by R.id.rv_menu. mapBindings
 * fills a two-slot array: the root at 0 and the list at 1. The constructor passes slot 1 to the
 * parent as rvMenu, clears the root's tag, tags the root with this binding and calls
 * invalidateAll. executeBindings only resets mDirtyFlags.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import ru.nlpproject.omnio.R;

public class FragmentHelpQuestionsBindingImpl extends FragmentHelpQuestionsBinding  {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1; slot 0 is reserved for the root LinearLayout.
        sViewsWithIds.put(R.id.rv_menu, 1);
    }

    public FragmentHelpQuestionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 is the largest mapped slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentHelpQuestionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Needed for DataBindingUtil.getBinding(root) to return this instance.
        root.setTag(R.id.dataBinding, this);
        // Runs after all setup, so the scheduled pass sees a complete binding.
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
        // Returns false because no observable fields are registered, the local field count being
        // 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
