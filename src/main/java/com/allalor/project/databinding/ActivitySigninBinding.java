/*
 * Declares typed, final references to a layout's views: login and registration buttons, two
 * TextInputEditText fields, a restore-password text view, a root ConstraintLayout, a TextView,
 * three views typed only as View, and the nested binding of an included app bar. A concrete
 * subclass locates the views and passes them, already cast, to the constructor, which forwards the
 * observable field count to ViewDataBinding.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySigninBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnLogin;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnRegistration;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etLogin;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etPassword;
    /**
     * googleAuth, googleAuthVision and pbLoadingLayout are plain Views, so without a cast only
     * View methods such as setVisibility and setOnClickListener apply.
     */
    @NonNull
    public final View googleAuth;
    @NonNull
    public final View googleAuthVision;
    @NonNull
    public final View pbLoadingLayout;
    @NonNull
    public final android.widget.TextView toNormalMode;
    /**
     * This is a binding rather than a view, and the app bar's own views are reached through it.
     */
    @NonNull
    public final com.allalor.project.databinding.LayoutAppBarLightBinding toolbarLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRestorePassword;

    /**
     * Each view kept here is assigned once to a final field, so the references stay fixed for the
     * binding's lifetime.
     */
    public ActivitySigninBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.core.widget.NestedScrollView bottomPanelLayout
        , com.google.android.material.button.MaterialButton btnLogin
        , com.google.android.material.button.MaterialButton btnRegistration
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.LinearLayout etLayout
        , com.google.android.material.textfield.TextInputEditText etLogin
        , com.google.android.material.textfield.TextInputEditText etPassword
        , androidx.constraintlayout.widget.ConstraintLayout frame
        , View googleAuth
        , View googleAuthVision
        , androidx.appcompat.widget.AppCompatImageView imgLogo
        , android.widget.LinearLayout layoutButtons
        , View pbLoadingLayout
        , android.widget.TextView toNormalMode
        , com.allalor.project.databinding.LayoutAppBarLightBinding toolbarLayout
        , androidx.appcompat.widget.AppCompatTextView tvRestorePassword
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnRegistration = btnRegistration;
        this.container = container;
        this.etLogin = etLogin;
        this.etPassword = etPassword;
        this.googleAuth = googleAuth;
        this.googleAuthVision = googleAuthVision;
        this.pbLoadingLayout = pbLoadingLayout;
        this.toNormalMode = toNormalMode;
        this.toolbarLayout = toolbarLayout;
        this.tvRestorePassword = tvRestorePassword;
    }

}
