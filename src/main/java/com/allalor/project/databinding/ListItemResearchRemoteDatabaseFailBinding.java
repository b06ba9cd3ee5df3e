/*
 * Holds the views of a research row with one btnGetGraphicKey button, an icon and a time text. It
 * also holds the bindable model and click listener that a subclass stores and writes into those
 * views.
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

public abstract class ListItemResearchRemoteDatabaseFailBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageButton btnGetGraphicKey;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView time;

  @Bindable
  public ResearchItemModelImpl mResearchItemModel;

  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Null until setVariable stores a model.
   */
  @Nullable
  public ResearchItemModelImpl getResearchItemModel() {
    return mResearchItemModel;
  }

  public ListItemResearchRemoteDatabaseFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnGetGraphicKey, AppCompatImageView icon,
      AppCompatTextView time) {
    // The local field count sizes the base class's observer slots; the subclass passes 1 for the
    // model.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetGraphicKey = btnGetGraphicKey;
    this.icon = icon;
    this.time = time;
  }
}
