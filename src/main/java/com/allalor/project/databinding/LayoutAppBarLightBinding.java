/*
 * Declares the binding type for the light app bar. The toolbar, its title view and the resize
 * image view are final fields set once by the constructor. inflate hands the layout to the data
 * binding runtime to build the concrete binding.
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
 * Binding of the light app bar the screens include: the toolbar, its title and the text size
 * button.
 */
public abstract class LayoutAppBarLightBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnResize;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView toolbarTitle;

  /**
   * The parameters follow alphabetical order of field name, btnResize then toolbar then
   * toolbarTitle, not the order of the views in the layout.
   */
  public LayoutAppBarLightBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatImageView btnResize
      , androidx.appcompat.widget.Toolbar toolbar
      , androidx.appcompat.widget.AppCompatTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResize = btnResize;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static LayoutAppBarLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component comes from DataBindingUtil's default, which stays null unless one was set
    // there. attachToRoot has its usual LayoutInflater meaning.
    return ViewDataBinding.<LayoutAppBarLightBinding>inflateInternal(inflater, R.layout.layout_app_bar_light, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
