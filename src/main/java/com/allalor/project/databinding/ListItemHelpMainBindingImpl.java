/*
 * Binds the help main row layout, which has no binding expressions. sViewsWithIds maps each view
 * id to a slot, and mapBindings fills a five-slot array from the root's tree. The private
 * constructor hands the slotted views to the parent and then calls invalidateAll. Since nothing is
 * bound, executeBindings only clears mDirtyFlags, setVariable accepts any id, and onFieldChange
 * never reports a change.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import ru.nlpproject.omnio.R;

/**
 * Row of the help menu. It has no expressions: the adapter sets the texts and the image itself.
 */
public class ListItemHelpMainBindingImpl extends ListItemHelpMainBinding  {

    /**
     * Slot 0 gets no entry because mapBindings puts the root view there itself.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The all-ones start is replaced by 0x1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Slots: 0 root LinearLayout, 1 title, 2 description, 3 list_item, 4 image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.list_item, 3);
        sViewsWithIds.put(R.id.image, 4);
    }

    public ListItemHelpMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count, so it must be one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ListItemHelpMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the parent's parameter order (description, image, listItem,
        // title), which takes slots 2, 4, 3, 1 rather than slots in order.
        super(bindingComponent, root, 0
            , (MaterialTextView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (MaterialTextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under this lock because a rebind and a caller of
        // hasPendingBindings may run on different threads.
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
            // Clearing the flags ends the pending rebind, and hasPendingBindings then returns
            // false.
            mDirtyFlags = 0;
        }
    }
}
