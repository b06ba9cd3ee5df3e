/*
 * Base binding for the graphic-key error fragment. It holds the repeat and send buttons and
 * declares two bindable variables, an error model and a click listener. A subclass implements
 * their setters, and the getters read the fields back.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentGraphicKeyErrorBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnRepeat;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnSend;
    /**
     * Starts null, so getModel returns null until the concrete setModel stores a value.
     */
    @Bindable
    public com.allalor.project.presentation.fragments.graphkey.models.GraphicKeyErrorModel mModel;
    @Bindable
    public android.view.View.OnClickListener mOnClickListener;

    public FragmentGraphicKeyErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnRepeat
        , com.google.android.material.button.MaterialButton btnSend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRepeat = btnRepeat;
        this.btnSend = btnSend;
    }
    /**
     * The concrete binding stores the value, sets its dirty bit and schedules a rebind.
     */
    public abstract void setModel(@Nullable com.allalor.project.presentation.fragments.graphkey.models.GraphicKeyErrorModel Model);
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener);

    @Nullable
    public com.allalor.project.presentation.fragments.graphkey.models.GraphicKeyErrorModel getModel() {
        return mModel;
    }

    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
}
