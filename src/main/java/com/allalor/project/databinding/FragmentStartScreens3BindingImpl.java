/*
 * Binds the third start-screen layout, which has no variables. The constructor maps the view tree
 * into six slots, passes the buttons, frame, image and scroll view to the base, tags the root and
 * requests one rebind. That rebind only clears the dirty flags, so hasPendingBindings turns false
 * after the first pass and stays false until invalidateAll runs again.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.nlpproject.omnio.R;

public class FragmentStartScreens3BindingImpl extends FragmentStartScreens3Binding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The root sits in slot 0 and is reached through its tag.
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 are filled by resource id; mapBindings places each view it finds at the mapped
    // index, so the image sits at 2 and the buttons at 4 and 5.
    sViewsWithIds.put(R.id.frame, 1);
    sViewsWithIds.put(R.id.img_left_finger, 2);
    sViewsWithIds.put(ru.nlpproject.omnio.R.id.text, 3);
    sViewsWithIds.put(R.id.btn_next, 4);
    sViewsWithIds.put(R.id.btn_skip, 5);
  }

  public FragmentStartScreens3BindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus the five views mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private FragmentStartScreens3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.google.android.material.button.MaterialButton) bindings[4]
      , (com.google.android.material.button.MaterialButton) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (androidx.core.widget.NestedScrollView) bindings[3]
      );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every id as set and stores nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
