/*
 * Abstract binding for the symptoms screen that exposes four views: the container, a loading
 * layout held as a plain View, the tab layout and its ViewPager. Subclasses locate these views and
 * pass them to the constructor, which stores each one.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySymptomsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout container;
    /**
     * Typed as View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View pbLoadingLayout;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    public ActivitySymptomsBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , android.widget.FrameLayout container
        , View pbLoadingLayout
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.pbLoadingLayout = pbLoadingLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
