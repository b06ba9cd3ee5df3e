package com.allalor.project.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds only the menu RecyclerView, which here is a child of the root.
 */
public abstract class FragmentHelpQuestionsBinding extends ViewDataBinding {
  public final RecyclerView rvMenu;

  public FragmentHelpQuestionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMenu = rvMenu;
  }
}
