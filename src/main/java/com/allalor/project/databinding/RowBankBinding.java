/*
 * Abstract binding base for a bank row that holds a click listener and a BankModel for a subclass
 * to apply. It declares no view fields and exposes the model through a nullable getter.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allalor.project.presentation.fragments.selectbank.models.BankModel;

public abstract class RowBankBinding extends ViewDataBinding {

    public View.OnClickListener mOnClickListener;
    public BankModel mModel;

    public RowBankBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public BankModel getModel() {
        return mModel;
    }
}
