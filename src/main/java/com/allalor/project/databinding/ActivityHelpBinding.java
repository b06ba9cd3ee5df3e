/*
 * Declares the typed base for a binding that exposes a root coordinator layout, a fragment
 * container and a loading view, each set once by the subclass constructor.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHelpBinding extends ViewDataBinding {
    public ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout container
        , FrameLayout fragmentContainer
        , View pbLoadingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.pbLoadingLayout = pbLoadingLayout;
    }
    @NonNull
    public final CoordinatorLayout container;
    @NonNull
    public final FrameLayout fragmentContainer;
    /**
     * Typed as a plain View because the subclass casts its slot to View.
     */
    @NonNull
    public final View pbLoadingLayout;
}
