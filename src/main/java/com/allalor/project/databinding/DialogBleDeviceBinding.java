/*
 * Base binding for the BLE device dialog. It exposes the description text and the positive and
 * negative button texts, and has a factory that inflates the dialog layout into a binding.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import ru.nlpproject.omnio.R;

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

    /**
     * Inflates dialog_ble_device through ViewDataBinding.inflateInternal with the default binding
     * component, so the returned binding refers to the newly inflated views. root and attachToRoot
     * behave as in LayoutInflater.inflate.
     */
    @NonNull
    public static DialogBleDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      return ViewDataBinding.<DialogBleDeviceBinding>inflateInternal(inflater, R.layout.dialog_ble_device, root, attachToRoot,
          DataBindingUtil.getDefaultComponent());
    }
}
