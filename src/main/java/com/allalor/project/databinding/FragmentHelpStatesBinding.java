/*
 * Gives typed access to R.layout.fragment_help_states, which exposes no view fields. The static
 * inflate method delegates to ViewDataBinding.inflateInternal with the default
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

public abstract class FragmentHelpStatesBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no views to store.
   */
  public FragmentHelpStatesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentHelpStatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The generic type argument casts the result of inflateInternal to this class.
    return ViewDataBinding.<FragmentHelpStatesBinding>inflateInternal(inflater, R.layout.fragment_help_states, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
