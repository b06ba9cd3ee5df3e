/*
 * Base binding for the BLE connection dialog, built from a binding component, a root view and an
 * observed-field count that the constructor hands straight to ViewDataBinding.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBleConnectionBinding extends ViewDataBinding {

    public DialogBleConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout pbLoadingLayout, TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
