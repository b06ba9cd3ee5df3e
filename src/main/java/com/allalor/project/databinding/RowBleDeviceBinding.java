/*
 * Abstract binding base for a BLE device row. It holds the device-model and click-listener
 * variables and two views handed in by the subclass constructor: the selection button and the row
 * container that receives the click listener.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.allalor.project.presentation.activities.blescanactivity.models.BleDeviceModel;

public abstract class RowBleDeviceBinding extends ViewDataBinding {

    public BleDeviceModel mDevice;
    public View.OnClickListener mOnClickListener;
    public final AppCompatImageButton imgSelect;
    public final LinearLayout rvLayout;

    public RowBleDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageButton imgSelect
        , LinearLayout rvLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgSelect = imgSelect;
        this.rvLayout = rvLayout;
    }
}
