/*
 * Connects a layout's views to fields and keeps the close button's click handler matched to the
 * click-listener variable. The constructor maps the view tree into four slots, clears the binding
 * tags and requests a first rebind. setVariable stores the listener and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings clears both bits under the lock, and if either was
 * set it installs a reused OnClickListenerImpl (or null) on btnClose.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.nlpproject.omnio.R;

public class FragmentSelectBankDialogBindingImpl extends FragmentSelectBankDialogBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the title and the list are found by resource id, at slots 2 and 3; the root at slot 0
    // and the close button at slot 1 are located through their binding tags.
    sViewsWithIds.put(R.id.tv_dialog_title, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }
  @Nullable
  public OnClickListenerImpl mOnClickListenerOnClickAndroidViewViewOnClickListener;

  public FragmentSelectBankDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: root, close button, title and list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private FragmentSelectBankDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      );
    // Clears the tags mapBindings read, since these views are now reached through fields.
    this.btnClose.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view so it can be looked up from the view later.
    setRootTag(root);
    // Forces a first executeBindings pass, so the button's listener state is set even if no
    // variable is ever assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs, so a pending 0x1 bit is dropped; nothing is lost because
      // executeBindings tests both bits together with mask 0x3.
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
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 57 is the only variable id this binding accepts; any other id returns false and changes
    // nothing.
    if (57 == variableId) {
      this.mOnClickListener = (android.view.View.OnClickListener) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(57);
      // Defers the work to executeBindings, so several changes before the next frame lead to a
      // single rebind.
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field is tracked and every change reports
    // false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setVariable that runs during this pass sets a
      // fresh bit and triggers another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClickListener = mOnClickListener;
    OnClickListenerImpl onClickListenerOnClickAndroidViewViewOnClickListener = null;

    // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 is nonzero; with the
    // listener still null the wrapper stays null and the button is cleared.
    if ((dirtyFlags & 0x3L) != 0) {
        if (onClickListener != null) {
            // reuse the cached wrapper, creating it on first use
            onClickListenerOnClickAndroidViewViewOnClickListener = mOnClickListenerOnClickAndroidViewViewOnClickListener;
            if (onClickListenerOnClickAndroidViewViewOnClickListener == null) {
                onClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                mOnClickListenerOnClickAndroidViewViewOnClickListener = onClickListenerOnClickAndroidViewViewOnClickListener;
            }
            // Retargeting the cached wrapper lets a button that already holds it switch handlers.
            onClickListenerOnClickAndroidViewViewOnClickListener.value = onClickListener;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Receives null whenever mOnClickListener is null, so an earlier handler is removed rather
        // than left in the cached wrapper.
        this.btnClose.setOnClickListener(onClickListenerOnClickAndroidViewViewOnClickListener);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): OnClickListener
      flag 1 (0x2L): null
    flag mapping end*/
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * Assigned by executeBindings before the wrapper is given to the button, and never null at
     * that point.
     */
    public android.view.View.OnClickListener value;
    @Override
    public void onClick(android.view.View arg0) {
        // Forwards the click with the same view argument.
        value.onClick(arg0);
    }
}
}
