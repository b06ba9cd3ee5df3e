/*
 * Declares the binding type for the start screens layout. inflate hands the layout to the data
 * binding runtime, which builds the concrete binding and sets fragmentContainer once, in the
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
 * Binding of the welcome flow screen: the app bar and the container of the start screens.
 */
public abstract class ActivityStartScreensBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  public ActivityStartScreensBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityStartScreensBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component comes from DataBindingUtil's default, which stays null unless one was set
    // there. attachToRoot has its usual LayoutInflater meaning.
    return ViewDataBinding.<ActivityStartScreensBinding>inflateInternal(inflater, R.layout.activity_start_screens, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
