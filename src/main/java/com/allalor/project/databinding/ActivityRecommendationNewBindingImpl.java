/*
 * Concrete binding for the vote-and-results layout. A static id table and an include table fix
 * which of 12 array slots each view fills. mapBindings fills those slots, and the constructor
 * casts them into the parent fields and adopts the included app-bar binding. mDirtyFlags tracks
 * whether a rebind is pending. invalidateAll and executeBindings set and clear it and also pass
 * the call on to the app bar. No variables or observed fields are bound.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import ru.nlpproject.omnio.R;

public class ActivityRecommendationNewBindingImpl extends ActivityRecommendationNewBinding {

  @Nullable
  public static final IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  /**
   * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 1.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final LayoutAppBarLightBinding mboundView0;

  public ActivityRecommendationNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityRecommendationNewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the CoordinatorLayout root, passed in as container. Slot 3 is the include. For
    // example, btnYes comes from slot 7 and btnNo from slot 8, matching their sViewsWithIds
    // entries.
    super(bindingComponent, root, 0, (MaterialButton) bindings[8], (MaterialButton) bindings[7],
        (CoordinatorLayout) bindings[0], (NestedScrollView) bindings[9],
        (NestedScrollView) bindings[4], (View) bindings[2], (TextView) bindings[6],
        (TextView) bindings[11], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[5]);
    // Here the root is also the container field, so the tag is cleared through that field.
    container.setTag(null);
    mboundView0 = (LayoutAppBarLightBinding) bindings[3];
    // Registers the app bar as a child binding of this one.
    setContainedBinding(mboundView0);
    ((FrameLayout) bindings[1]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  static {
    // 12 slots, indices 0 to 11. The include sits at slot 3, and slot 1, the FrameLayout, has no
    // id entry.
    sIncludes = new IncludedLayouts(12);
    sIncludes.setIncludes(0, new String[]{"layout_app_bar_light"}, new int[]{3}, new int[]{
        R.layout.layout_app_bar_light});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pb_loading_layout, 2);
    sViewsWithIds.put(R.id.layout_vote, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tv_description, 6);
    sViewsWithIds.put(R.id.btn_yes, 7);
    sViewsWithIds.put(R.id.btn_no, 8);
    sViewsWithIds.put(R.id.layout_results, 9);
    sViewsWithIds.put(R.id.tv_results_title, 10);
    sViewsWithIds.put(R.id.tv_results_description, 11);
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    mboundView0.invalidateAll();
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // An app bar that still needs binding keeps this binding reported as pending.
    if (mboundView0.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every call reports success and no value is kept.
    return true;
  }

  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With localFieldCount 0, there is nothing to observe.
    return false;
  }

  public void executeBindings() {
    synchronized (this) {
      // Clears local state, then runs the app bar's own pending bindings.
      mDirtyFlags = 0;
    }
    executeBindingsOn(mboundView0);
  }
}
