/*
 * Declares typed, final references to a layout's views: a next button, the root LinearLayout, a
 * TextView and the nested binding of an included app bar. A concrete subclass finds these views
 * and passes them in through the constructor.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySelectLanguageBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnNext;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView toNormalMode;
    @NonNull
    public final com.allalor.project.databinding.LayoutAppBarLightBinding toolbarLayout;

    /**
     * The views arrive already cast from the subclass. _localFieldCount sets how many observable
     * slots the base class reserves.
     */
    public ActivitySelectLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnNext
        , android.widget.LinearLayout container
        , android.widget.FrameLayout fragment
        , android.widget.TextView toNormalMode
        , com.allalor.project.databinding.LayoutAppBarLightBinding toolbarLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.container = container;
        this.toNormalMode = toNormalMode;
        this.toolbarLayout = toolbarLayout;
    }

}
