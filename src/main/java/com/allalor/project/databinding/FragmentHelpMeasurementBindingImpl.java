/*
 * Resolves the thirteen id-bearing views of the measurement help layout, whose root is a
 * ConstraintLayout, and passes them to the parent binding. The static block assigns slot numbers
 * in layout order, the video first, while the private constructor reorders them to the parent's
 * parameter order. After construction the root is tagged with this binding and invalidateAll
 * requests the first rebind. Nothing is bound to data, so executeBindings only clears mDirtyFlags.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import ru.nlpproject.omnio.R;

public class FragmentHelpMeasurementBindingImpl extends FragmentHelpMeasurementBinding  {

    /**
     * Slot numbers run 1 to 13 in the order listed; slot 0 belongs to the root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; the value changes only while this object's lock is held.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video, 1);
        sViewsWithIds.put(R.id.btn_play, 2);
        sViewsWithIds.put(R.id.image1, 3);
        sViewsWithIds.put(R.id.image2, 4);
        sViewsWithIds.put(R.id.image3, 5);
        sViewsWithIds.put(R.id.image4, 6);
        sViewsWithIds.put(R.id.image5, 7);
        sViewsWithIds.put(R.id.image6, 8);
        sViewsWithIds.put(R.id.image7, 9);
        sViewsWithIds.put(R.id.image8, 10);
        sViewsWithIds.put(R.id.image9, 11);
        sViewsWithIds.put(R.id.layout_next, 12);
        sViewsWithIds.put(R.id.btn_next, 13);
    }

    public FragmentHelpMeasurementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover the root plus the thirteen mapped ids; a smaller count would leave
        // no room for R.id.btn_next at 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private FragmentHelpMeasurementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: bindings[13] is btn_next and goes first, bindings[2] is btn_play, bindings[3] to
        // [11] are image1 to image9, [12] is layout_next, and bindings[1], the video, goes last.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[13]
            , (ImageButton) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[11]
            , (LinearLayout) bindings[12]
            , (VideoView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links the root view back to this binding for DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);
        // Sets mDirtyFlags to 0x1 and asks the base class to schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the only pending work is the initial pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // The check runs under the lock, so it never sees a half-written long.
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
        // Returns false because the local field count passed to the parent is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Marks the pending pass as done; hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
