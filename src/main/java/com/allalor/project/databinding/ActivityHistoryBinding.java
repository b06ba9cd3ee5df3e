/*
 * Declares the typed base for a binding that exposes a root coordinator layout, an inner
 * container, a loading view and a list, each assigned once by the subclass constructor and kept as
 * final fields.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityHistoryBinding extends ViewDataBinding {
    public ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout container
        , FrameLayout innerContainer
        , View pbLoadingLayout
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.innerContainer = innerContainer;
        this.pbLoadingLayout = pbLoadingLayout;
        this.recyclerView = recyclerView;
    }
    @NonNull
    public final CoordinatorLayout container;
    @NonNull
    public final FrameLayout innerContainer;
    @NonNull
    public final View pbLoadingLayout;
    /**
     * Exposed so callers can configure the list; this class sets nothing on it.
     */
    @NonNull
    public final RecyclerView recyclerView;
}
