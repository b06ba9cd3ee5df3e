/*
 * Concrete binding for the graph-key fragment. The public constructor maps a root LinearLayout, a
 * legend layout and two GraphKeyViews into four slots, and the private one passes the children to
 * the base type. No variables are bound, so the dirty flag only marks the initial pass as pending
 * until executeBindings clears it.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.nlpproject.omnio.R;

public class FragmentGraphKeyBindingImpl extends FragmentGraphKeyBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots: legend is 1, organ states is 2, many organ states is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_legend, 1);
        sViewsWithIds.put(R.id.organ_states_view, 2);
        sViewsWithIds.put(R.id.many_organ_states_view, 3);
    }
    public long mDirtyFlags = -1L;

    public FragmentGraphKeyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentGraphKeyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both graph views share a type, so their order matters. Slot 3 feeds manyOrganStatesView
        // and slot 2 feeds organStatesView, matching the base parameters.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.allalor.graphkeyview.GraphKeyView) bindings[3]
            , (com.allalor.graphkeyview.GraphKeyView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
        // Accepts any id and stores nothing.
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
