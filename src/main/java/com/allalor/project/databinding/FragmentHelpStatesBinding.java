package com.allalor.project.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * No view fields: this layout exposes no views by id.
 */
public abstract class FragmentHelpStatesBinding extends ViewDataBinding {
  public FragmentHelpStatesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
