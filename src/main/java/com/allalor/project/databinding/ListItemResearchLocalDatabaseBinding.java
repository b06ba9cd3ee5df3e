/*
 * Holds the views of a research row with delete and upload buttons, an icon and a time text, plus
 * two bindable variables: a ResearchItemModelImpl and a click listener. A subclass fills the
 * variables and writes them into the views.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allalor.project.data.models.ResearchItemModelImpl;

public abstract class ListItemResearchLocalDatabaseBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageButton btnDelete;

  @NonNull
  public final AppCompatImageButton btnUpload;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView time;

  @Bindable
  public ResearchItemModelImpl mResearchItemModel;

  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Returns the model last stored through setVariable, or null before one is stored.
   */
  @Nullable
  public ResearchItemModelImpl getResearchItemModel() {
    return mResearchItemModel;
  }

  public ListItemResearchLocalDatabaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnDelete, AppCompatImageButton btnUpload,
      AppCompatImageView icon, AppCompatTextView time) {
    // The local field count sizes the observer slots the base class keeps for observed variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnUpload = btnUpload;
    this.icon = icon;
    this.time = time;
  }
}
