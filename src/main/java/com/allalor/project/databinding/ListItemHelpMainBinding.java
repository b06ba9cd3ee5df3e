/*
 * Declares the binding type for a help menu row. It exposes the row's LinearLayout, image and two
 * text views as final fields set once by the constructor, and it declares no variables. inflate
 * hands the layout to the data binding runtime to build the concrete binding.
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
 * Row of the help menu: icon, title and description; the whole row is clickable.
 */
public abstract class ListItemHelpMainBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView description;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView image;

  @NonNull
  public final android.widget.LinearLayout listItem;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView title;

  /**
   * The views arrive in alphabetical order of field name: description, image, listItem, title.
   * Callers must match this order, which differs from the layout's.
   */
  public ListItemHelpMainBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.textview.MaterialTextView description
      , androidx.appcompat.widget.AppCompatImageView image
      , android.widget.LinearLayout listItem
      , com.google.android.material.textview.MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.listItem = listItem;
    this.title = title;
  }

  @NonNull
  public static ListItemHelpMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component comes from DataBindingUtil's default, which stays null unless one was set
    // there. attachToRoot has its usual LayoutInflater meaning.
    return ViewDataBinding.<ListItemHelpMainBinding>inflateInternal(inflater, R.layout.list_item_help_main, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
