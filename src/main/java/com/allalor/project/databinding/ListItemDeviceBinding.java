/*
 * Declares the binding type for a device row. Only the delete button is exposed as a view field.
 * The click listener and device model are plain fields for the concrete binding to fill and read.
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
 * Row of one of the user's devices, with its delete button.
 */
public abstract class ListItemDeviceBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton btnDelete;

  /**
   * No setter is declared here. The field starts null and holds whatever the concrete binding
   * stores.
   */
  public android.view.View.OnClickListener mOnClickListener;

  /**
   * The device shown by this row. It starts null until the concrete binding stores a value.
   */
  public com.allalor.project.presentation.activities.userdevices.models.DeviceModel mDevice;

  public ListItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatImageButton btnDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
  }

  @NonNull
  public static ListItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component comes from DataBindingUtil's default, which stays null unless one was set
    // there. attachToRoot has its usual LayoutInflater meaning.
    return ViewDataBinding.<ListItemDeviceBinding>inflateInternal(inflater, R.layout.list_item_device, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
