/*
 * Gives typed access to R.layout.fragment_help_main, which exposes one RecyclerView as rvMenu. The
 * static inflate method delegates to ViewDataBinding.inflateInternal with the default
 * DataBindingComponent.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import ru.nlpproject.omnio.R;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentHelpMainBinding extends ViewDataBinding {
  /**
   * Filled once by the constructor and never reassigned.
   */
  public final RecyclerView rvMenu;

  public FragmentHelpMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMenu = rvMenu;
  }

  @NonNull
  public static FragmentHelpMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The generic type argument casts the binding returned by inflateInternal to this class.
    return ViewDataBinding.<FragmentHelpMainBinding>inflateInternal(inflater, R.layout.fragment_help_main, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
