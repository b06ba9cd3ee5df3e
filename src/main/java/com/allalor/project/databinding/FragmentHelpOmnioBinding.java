package com.allalor.project.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * No view fields: this layout exposes no views by id.
 */
public abstract class FragmentHelpOmnioBinding extends ViewDataBinding {
  public FragmentHelpOmnioBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
