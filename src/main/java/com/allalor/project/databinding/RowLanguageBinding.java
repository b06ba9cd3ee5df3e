/*
 * Abstract binding base for a language row that only holds a click listener and a LanguageModel
 * for a subclass to apply; it declares no view fields.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.allalor.project.core.models.LanguageModel;

public abstract class RowLanguageBinding extends ViewDataBinding {

    public View.OnClickListener mOnClickListener;
    public LanguageModel mLanguageModel;

    public RowLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
