/*
 * Declares the typed base for a screen binding with a fragment container, a tab layout and
 * surrounding containers; a subclass maps the views and passes them to this constructor.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityGraphicKeyBinding extends ViewDataBinding {
    /**
     * Seven views are passed in, but only the fragment container and the tab layout are stored as
     * fields.
     */
    public ActivityGraphicKeyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentContainerView bottomContainer
        , ConstraintLayout container
        , FrameLayout fragmentContainer
        , FragmentContainerView innerContainer
        , MaterialCardView layoutFooter
        , LinearLayout layoutHeader
        , TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.tabLayout = tabLayout;
    }
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final TabLayout tabLayout;
}
