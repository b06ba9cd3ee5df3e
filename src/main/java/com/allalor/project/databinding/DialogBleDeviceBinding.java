package com.allalor.project.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the BLE device dialog: a description text plus positive and negative buttons,
 * all exposed as non-null fields.
 */
public abstract class DialogBleDeviceBinding extends ViewDataBinding {
    @NonNull
    public final TextView negativeBtn;
    @NonNull
    public final TextView positiveBtn;
    @NonNull
    public final TextView tvDescription;

    public DialogBleDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView negativeBtn, TextView positiveBtn, TextView tvDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
        this.tvDescription = tvDescription;
    }
}
