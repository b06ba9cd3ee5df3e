/*
 * Binds a layout whose only resolved view is its root NestedScrollView. A one-slot array from
 * mapBindings holds the root, whose tag is cleared before the root is tagged with this binding.
 * invalidateAll requests the first pass, and executeBindings does nothing but clear mDirtyFlags.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import ru.nlpproject.omnio.R;

public class FragmentHelpStatesBindingImpl extends FragmentHelpStatesBinding  {

    /**
     * Starts fully set; from then on it changes only under this object's lock.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHelpStatesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, no id map: the root is the only view needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentHelpStatesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((NestedScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Kept last so the scheduled pass runs against a finished object.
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
            // With nothing bound, this reset is the entire binding pass.
            mDirtyFlags = 0;
        }
    }
}
