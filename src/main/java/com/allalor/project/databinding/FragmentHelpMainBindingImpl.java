/*
 * Binds a layout whose root view is itself the RecyclerView. mapBindings is called with a one-slot
 * array and no id map, so slot 0 is the root and becomes rvMenu. The constructor then tags the
 * root and calls invalidateAll, and executeBindings only clears mDirtyFlags.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import ru.nlpproject.omnio.R;

public class FragmentHelpMainBindingImpl extends FragmentHelpMainBinding  {

    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHelpMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 and a null id map work because the only view needed is the root, which
        // always takes slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentHelpMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[0]
            );
        // rvMenu and the root are the same view here, so this clears the root's tag.
        this.rvMenu.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The final step, so the rebind it requests sees rvMenu already assigned.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
