/*
 * Declares the binding type for the organ states layout. inflate hands the layout to the data
 * binding runtime, which builds the concrete binding and sets rvOrganStates once, in the
 * constructor.
 */
package com.allalor.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.nlpproject.omnio.R;

/**
 * Binding of the text form of the results: the list of the organ states.
 */
public abstract class FragmentTextKeyBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvOrganStates;

  public FragmentTextKeyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView rvOrganStates) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOrganStates = rvOrganStates;
  }

  @NonNull
  public static FragmentTextKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component comes from DataBindingUtil's default, which stays null unless one was set
    // there. attachToRoot has its usual LayoutInflater meaning.
    return ViewDataBinding.<FragmentTextKeyBinding>inflateInternal(inflater, R.layout.fragment_text_key, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
