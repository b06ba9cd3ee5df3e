package com.allalor.project.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds only the menu RecyclerView, passed in by the subclass.
 */
public abstract class FragmentHelpMainBinding extends ViewDataBinding {
  public final RecyclerView rvMenu;

  public FragmentHelpMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMenu = rvMenu;
  }
}
