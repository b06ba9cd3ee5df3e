/*
 * Resolves the views of the camera-choice layout, whose root is a ConstraintLayout, and hands them
 * to the parent binding. The static block fixes where each id lands in the array that mapBindings
 * returns, and the private constructor reads the views back from those slots in the parent's
 * parameter order. After construction the root is tagged with this binding and invalidateAll
 * schedules the first rebind. With no variables or observed fields, executeBindings only clears
 * mDirtyFlags.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import ru.nlpproject.omnio.R;

public class FragmentHelpChooseCameraBindingImpl extends FragmentHelpChooseCameraBinding  {

    /**
     * Eleven ids mapped to slots 1 through 11; slot 0 belongs to the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits set from creation until invalidateAll narrows them to 0x1; reads and writes hold
     * this object's lock.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image1, 1);
        sViewsWithIds.put(R.id.image2, 2);
        sViewsWithIds.put(R.id.image3, 3);
        sViewsWithIds.put(R.id.image4, 4);
        sViewsWithIds.put(R.id.image5, 5);
        sViewsWithIds.put(R.id.image6, 6);
        sViewsWithIds.put(R.id.image7, 7);
        sViewsWithIds.put(R.id.image8, 8);
        sViewsWithIds.put(R.id.image9, 9);
        sViewsWithIds.put(R.id.layout_next, 10);
        sViewsWithIds.put(R.id.btn_next, 11);
    }

    public FragmentHelpChooseCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 12 must exceed the largest slot in sViewsWithIds (11), or the lookup for
        // R.id.btn_next would fall outside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FragmentHelpChooseCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11, the button, goes first because the parent lists btnNext before the images;
        // slots 1 to 9 then follow in order, and slot 10 is the LinearLayout.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[11]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (LinearLayout) bindings[10]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can later find it from the
        // view alone.
        root.setTag(R.id.dataBinding, this);
        // Must come after the tags are set, since requestRebind may run the binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit rather than clearing, so hasPendingBindings reports true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: after the constructor mDirtyFlags is 0x1, so this returns true; after
            // executeBindings it is 0 and the method returns false.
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
        // Local field count is 0, so there is never an observed field whose change should trigger
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags under the same lock that invalidateAll uses, so a concurrent
            // invalidation is not lost halfway through.
            mDirtyFlags = 0;
        }
    }
}
