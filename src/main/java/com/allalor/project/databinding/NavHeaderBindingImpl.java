/*
 * Binds a navigation header layout and puts one click-listener variable onto the avatar image
 * view. The views are found once through mapBindings. Calling setOnClickListener sets dirty bit
 * 0x1 and invalidateAll sets bit 0x2, and both then call requestRebind. The framework later calls
 * executeBindings, which takes a copy of the flags and clears them under the lock, then re-applies
 * the listener only when either bit is set. The listener is wrapped in one reused
 * OnClickListenerImpl whose target is replaced on each rebind.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.nlpproject.omnio.R;

public class NavHeaderBindingImpl extends NavHeaderBinding  {

    /**
     * Gives the two id-only views slots 2 and 3 of the array that mapBindings fills; the root and
     * the bound image view take slots 0 and 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_profi, 2);
        sViewsWithIds.put(R.id.tv_user_full_name, 3);
    }
    // listeners
    public OnClickListenerImpl mOnClickListenerOnClickAndroidViewViewOnClickListener;

    public NavHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 4 covers slots 0 to 3 used by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private NavHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            );
        // Clears the layout tags that mapBindings used to locate these bound views.
        this.ivUserAvatar.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be found from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is inside the 0x3 mask tested in executeBindings, so a full invalidation
                // re-applies the listener even if none was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The field is written before the dirty bit so the next executeBindings reads the new
        // listener.
        this.mOnClickListener = onClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 57 is accepted; any other id changes nothing and returns false.
        if (57 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered (local field count 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a variable set during binding raises a fresh bit and
            // gets its own later pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = mOnClickListener;
        OnClickListenerImpl onClickListenerOnClickAndroidViewViewOnClickListener = null;

        // With a null listener the wrapper stays null, so the avatar's listener is set to null.
        // For example, setOnClickListener(l) gives flags 0x1, 0x1 & 0x3 is nonzero, and the
        // wrapper's value becomes l.
        if ((dirtyFlags & 0x3L) != 0 && onClickListener != null) {
            // reuse the wrapper so the avatar always delegates to the current listener
            onClickListenerOnClickAndroidViewViewOnClickListener = mOnClickListenerOnClickAndroidViewViewOnClickListener;
            if (onClickListenerOnClickAndroidViewViewOnClickListener == null) {
                onClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                mOnClickListenerOnClickAndroidViewViewOnClickListener = onClickListenerOnClickAndroidViewViewOnClickListener;
            }
            onClickListenerOnClickAndroidViewViewOnClickListener.value = onClickListener;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                this.ivUserAvatar.setOnClickListener(onClickListenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        public View.OnClickListener value;
        @Override
        public void onClick(View arg0) {
            // value is assigned before the wrapper is installed, so it holds the listener current
            // at the last rebind.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
