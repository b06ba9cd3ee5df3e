/*
 * Concrete binding for the registration screen. mapBindings fills 5 slots from the inflated tree,
 * the constructor casts them into the parent fields, and the toolbar binding is adopted as a
 * child. Unlike the other bindings, this one observes the toolbar as local field 0: onFieldChange
 * sets bit 0 when the toolbar reports a change, and invalidateAll uses bit 1. executeBindings
 * clears both bits and passes the work on to the toolbar.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.nlpproject.omnio.R;

public class ActivityRegistrationBindingImpl extends ActivityRegistrationBinding {

  @Nullable
  public static final IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // 5 slots, indices 0 to 4. The app-bar include from slot 0 lands in slot 3.
    sIncludes = new IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[]{"layout_app_bar_light"}, new int[]{3}, new int[]{
        R.layout.layout_app_bar_light});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pb_layout, 2);
    sViewsWithIds.put(R.id.container, 4);
  }

  public long mDirtyFlags = -1L;

  public ActivityRegistrationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityRegistrationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A localFieldCount of 1 reserves local field 0 for the toolbar binding, which onFieldChange
    // checks.
    super(bindingComponent, root, 1, (FrameLayout) bindings[4], (View) bindings[2],
        (LayoutAppBarLightBinding) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    ((FrameLayout) bindings[1]).setTag(null);
    ViewDataBinding toolbarLayout = this.toolbarLayout;
    // Makes the toolbar a contained child so its binding is tied to this one.
    setContainedBinding(toolbarLayout);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // A value of 2 sets bit 1, the full-refresh bit, and leaves bit 0 for toolbar change
      // notices.
      mDirtyFlags = 2L;
    }
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the toolbar binding also counts as pending here.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the toolbar, is observed. Any other id is ignored.
    if (localFieldId != 0) {
      return false;
    }
    // Field id 0 means "all properties" of the included toolbar binding changed
    if (fieldId == 0) {
      synchronized (this) {
        // For example, when flags are 0 and the toolbar reports field 0, flags become 1 and
        // hasPendingBindings turns true.
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  public void executeBindings() {
    synchronized (this) {
      // Clearing sets both bit 0 and bit 1 back to 0 before the toolbar runs its bindings.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarLayout);
  }
}
