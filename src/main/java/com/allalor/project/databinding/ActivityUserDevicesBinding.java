/*
 * Declares the views and variables of the user-devices screen. The views are two validated and
 * three plain text inputs, a profile image, an avatar frame and a language input layout. The
 * variables are a language model, a click listener and a user model. The constructor stores the
 * views in final fields that callers read directly. A subclass writes the variables through the
 * abstract setters, and plain getters read them back.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserDevicesBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final com.allalor.project.validatedtextview.ValidatedTextInputEditText etAge;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etEmail;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etGender;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etLanguage;
    @NonNull
    public final com.allalor.project.validatedtextview.ValidatedTextInputEditText etName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivProfi;
    @NonNull
    public final FrameLayout layoutAvatar;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout layoutEtLanguage;
    /**
     * Bindable variables start null, which is what each getter returns until a subclass setter
     * assigns a value.
     */
    @Bindable
    public com.allalor.project.core.models.LanguageModel mLanguage;
    @Bindable
    public android.view.View.OnClickListener mOnClickListener;
    @Bindable
    public com.allalor.project.presentation.activities.userdevices.models.UserModel mUser;

    /**
     * Concrete subclasses must pass the views in exactly this parameter order. _localFieldCount
     * tells ViewDataBinding how many observed fields to reserve slots for.
     */
    public ActivityUserDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, com.allalor.project.validatedtextview.ValidatedTextInputEditText etAge
        , com.google.android.material.textfield.TextInputEditText etEmail
        , com.google.android.material.textfield.TextInputEditText etGender
        , com.google.android.material.textfield.TextInputEditText etLanguage
        , com.allalor.project.validatedtextview.ValidatedTextInputEditText etName
        , androidx.appcompat.widget.AppCompatImageView ivProfi
        , androidx.appcompat.widget.AppCompatImageView ivUserAvatar, FrameLayout layoutAvatar
        , com.google.android.material.textfield.TextInputLayout layoutEtGender
        , com.google.android.material.textfield.TextInputLayout layoutEtLanguage
        , androidx.recyclerview.widget.RecyclerView recyclerViewDevices) {
        // The base constructor must run before any view field is assigned, as Java requires. It
        // keeps the component, the root and the field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.etAge = etAge;
        this.etEmail = etEmail;
        this.etGender = etGender;
        this.etLanguage = etLanguage;
        this.etName = etName;
        this.ivProfi = ivProfi;
        this.layoutAvatar = layoutAvatar;
        this.layoutEtLanguage = layoutEtLanguage;
    }
    @Nullable
    public com.allalor.project.core.models.LanguageModel getLanguage() {
        return mLanguage;
    }

    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Nullable
    public com.allalor.project.presentation.activities.userdevices.models.UserModel getUser() {
        return mUser;
    }

    /**
     * These setters are abstract, so each concrete binding decides how a new value is stored and
     * which views are scheduled for rebinding.
     */
    public abstract void setLanguage(@Nullable com.allalor.project.core.models.LanguageModel Language);
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener);
    public abstract void setUser(@Nullable com.allalor.project.presentation.activities.userdevices.models.UserModel User);
}
