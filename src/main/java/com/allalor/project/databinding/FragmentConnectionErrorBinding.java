/*
 * Base binding for the connection-error fragment. It holds a close button, a repeat-request button
 * and two text views, and has a factory that inflates fragment_connection_error into a binding.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import ru.nlpproject.omnio.R;

public abstract class FragmentConnectionErrorBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton btnClose;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnRepeatInternetRequest;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvExtraField;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    /**
     * Subclasses must pass the views in this order: close, repeat, extra field, title.
     */
    public FragmentConnectionErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton btnClose
        , com.google.android.material.button.MaterialButton btnRepeatInternetRequest
        , androidx.appcompat.widget.AppCompatTextView tvExtraField
        , androidx.appcompat.widget.AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnRepeatInternetRequest = btnRepeatInternetRequest;
        this.tvExtraField = tvExtraField;
        this.tvTitle = tvTitle;
    }

    /**
     * Uses the default binding component. With attachToRoot false, the views take root's layout
     * parameters but are not added to it, as in LayoutInflater.
     */
    @NonNull
    public static FragmentConnectionErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      return ViewDataBinding.<FragmentConnectionErrorBinding>inflateInternal(inflater, R.layout.fragment_connection_error, root, attachToRoot,
          DataBindingUtil.getDefaultComponent());
    }
}
