/*
 * Abstract binding base for a layout with a close button, a title and a list. It keeps only
 * btnClose and the mOnClickListener variable. The subclass supplies the views and later attaches
 * that listener to btnClose when it rebinds.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSelectBankDialogBinding extends ViewDataBinding {
  /**
   * A null value leaves btnClose with no handler after the next rebind in the subclass.
   */
  public View.OnClickListener mOnClickListener;

  @NonNull
  public final AppCompatImageButton btnClose;

  public FragmentSelectBankDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnClose, RecyclerView recyclerView, AppCompatTextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
  }
}
