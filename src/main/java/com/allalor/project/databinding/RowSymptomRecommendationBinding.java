/*
 * Binding base with one SymptomRecommendation field and no view fields, passing the root and local
 * field count to ViewDataBinding.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.allalor.project.domain.entities.remotes.pulse.SymptomRecommendation;

public abstract class RowSymptomRecommendationBinding extends ViewDataBinding {

    public SymptomRecommendation mSymptomRecommendation;

    public RowSymptomRecommendationBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
