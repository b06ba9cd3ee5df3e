/*
 * Concrete binding for the BLE device dialog. The public constructor locates the root LinearLayout
 * and three TextViews by id, and the private one passes them to the base type. No variables are
 * bound, so the dirty flag only records the pending initial pass.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.nlpproject.omnio.R;

public class DialogBleDeviceBindingImpl extends DialogBleDeviceBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 3 in this listed order, which differs from the base constructor's
        // parameter order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_description, 1);
        sViewsWithIds.put(R.id.positive_btn, 2);
        sViewsWithIds.put(R.id.negative_btn, 3);
    }
    public long mDirtyFlags = -1L;

    public DialogBleDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DialogBleDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the base parameters: negative is slot 3, positive is
        // slot 2 and description is slot 1. A swap would still cast cleanly, since all three are
        // TextViews, but would bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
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
