/*
 * Abstract base binding for a point row, holding the PointModel variable and passing the binding
 * component, root and local field count to ViewDataBinding.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.allalor.project.presentation.fragments.pointinfo.models.PointModel;

public abstract class RowPointBinding extends ViewDataBinding {

    // variables
    public PointModel mPointModel;

    public RowPointBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount); 
    }
}
