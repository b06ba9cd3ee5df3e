/*
 * Abstract binding for the subscriptions screen. Its constructor receives the container, both tab
 * layouts and the ViewPager2, and stores only the container FrameLayout in a field.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySubscriptionsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout container;

    public ActivitySubscriptionsBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , android.widget.FrameLayout container
        , com.google.android.material.tabs.TabLayout tabDots, com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
