/*
 * Concrete binding for the user-details form. Static tables map view ids and the app-bar include
 * to array slots, and mapBindings fills 14 slots from the inflated tree. The constructor casts
 * those slots into the parent's fields and adopts the included app-bar binding. mDirtyFlags holds
 * dirty state: invalidateAll sets it, executeBindings clears it, and both pass the call on to the
 * app bar, which hasPendingBindings also checks.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;

import ru.nlpproject.omnio.R;

public class ActivityPulseUserBindingImpl extends ActivityPulseUserBinding {

  /**
   * Slot 0's include table, built once in the static block and shared by every instance.
   */
  @Nullable
  public static final IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  /**
   * Starts at -1, with every bit set, so the binding counts as dirty until the constructor's
   * invalidateAll sets it to 1.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final LayoutAppBarLightBinding mboundView0;

  public ActivityPulseUserBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A slot count of 14 covers indices 0 to 13, which the include and id tables below use.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityPulseUserBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root and slot 2 the include. For example, btnNext comes from slot 13 because
    // R.id.btn_next is put at 13 in sViewsWithIds.
    super(bindingComponent, root, 0, (MaterialButton) bindings[13],
        (MaterialRadioButton) bindings[11], (MaterialRadioButton) bindings[10],
        (LinearLayout) bindings[3], (TextInputEditText) bindings[12],
        (TextInputEditText) bindings[8], (LinearLayout) bindings[7], (View) bindings[1],
        (MaterialRadioButton) bindings[6], (MaterialRadioButton) bindings[5],
        (RadioGroup) bindings[4], (RadioGroup) bindings[9]);
    // Registering the app-bar binding as contained ties it to this binding as its parent.
    mboundView0 = (LayoutAppBarLightBinding) bindings[2];
    setContainedBinding(mboundView0);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under the dataBinding tag, so it can be found again from the
    // view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  static {
    // Slot 0, the root, includes layout_app_bar_light, and that binding lands in slot 2.
    sIncludes = new IncludedLayouts(14);
    sIncludes.setIncludes(0, new String[]{"layout_app_bar_light"}, new int[]{2}, new int[]{
        R.layout.layout_app_bar_light});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pb_loading_layout, 1);
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.rg_client, 4);
    sViewsWithIds.put(R.id.rb_owner, 5);
    sViewsWithIds.put(R.id.rb_client, 6);
    sViewsWithIds.put(R.id.layout_client, 7);
    sViewsWithIds.put(R.id.et_name, 8);
    sViewsWithIds.put(R.id.rg_gender, 9);
    sViewsWithIds.put(R.id.btn_radio_male, 10);
    sViewsWithIds.put(R.id.btn_radio_female, 11);
    sViewsWithIds.put(R.id.et_age, 12);
    sViewsWithIds.put(R.id.btn_next, 13);
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // The included binding keeps its own flags, so it has to be invalidated on its own.
    mboundView0.invalidateAll();
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the app bar counts even when this binding's own flags are 0.
    if (mboundView0.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Takes any id and value and stores nothing. The result is always true.
    return true;
  }

  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields (localFieldCount is 0), so no change ever marks this binding
    // dirty.
    return false;
  }

  public void executeBindings() {
    synchronized (this) {
      // Flags are cleared first, so a later invalidateAll sets them again rather than being wiped
      // out.
      mDirtyFlags = 0;
    }
    executeBindingsOn(mboundView0);
  }
}
