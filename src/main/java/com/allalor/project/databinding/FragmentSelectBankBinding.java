/*
 * Declares the binding type for the bank picker layout. inflate hands the layout to the data
 * binding runtime, which builds the concrete binding and sets recyclerView once, in the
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
 * Binding of the bank picker: the list of the installed bank apps.
 */
public abstract class FragmentSelectBankBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public FragmentSelectBankBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentSelectBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component comes from DataBindingUtil's default, which stays null unless one was set
    // there. attachToRoot has its usual LayoutInflater meaning.
    return ViewDataBinding.<FragmentSelectBankBinding>inflateInternal(inflater, R.layout.fragment_select_bank, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
