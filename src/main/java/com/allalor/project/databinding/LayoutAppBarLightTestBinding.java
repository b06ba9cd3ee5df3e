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
 * Binding of the test variant of the light app bar. It has no views of its own to expose.
 */
public abstract class LayoutAppBarLightTestBinding extends ViewDataBinding {
  public LayoutAppBarLightTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutAppBarLightTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutAppBarLightTestBinding>inflateInternal(inflater, R.layout.layout_app_bar_light_test, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
