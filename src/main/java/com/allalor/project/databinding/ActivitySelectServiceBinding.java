/*
 * Declares typed, final references to a layout's six buy buttons, its root LinearLayout and a
 * divider view. A concrete subclass fills them through the constructor, which forwards the
 * observable field count to ViewDataBinding.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySelectServiceBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnBuyAcupuncture;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnBuyAnalysis;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnBuyDrugs;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnBuyHerbal;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnBuyRemote;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnBuyRisks;
    @NonNull
    public final android.widget.LinearLayout container;
    /**
     * Typed only as View, so without a cast only View methods such as setVisibility apply.
     */
    @NonNull
    public final View dividerRemote;

    /**
     * The subclass passes each view already cast. Each one is assigned once to a final field, so
     * the references stay fixed for the binding's lifetime.
     */
    public ActivitySelectServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.core.widget.NestedScrollView bottomPanelLayout
        , com.google.android.material.button.MaterialButton btnBuyAcupuncture
        , com.google.android.material.button.MaterialButton btnBuyAnalysis
        , com.google.android.material.button.MaterialButton btnBuyDrugs
        , com.google.android.material.button.MaterialButton btnBuyHerbal
        , com.google.android.material.button.MaterialButton btnBuyRemote
        , com.google.android.material.button.MaterialButton btnBuyRisks
        , android.widget.LinearLayout container
        , View dividerRemote
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBuyAcupuncture = btnBuyAcupuncture;
        this.btnBuyAnalysis = btnBuyAnalysis;
        this.btnBuyDrugs = btnBuyDrugs;
        this.btnBuyHerbal = btnBuyHerbal;
        this.btnBuyRemote = btnBuyRemote;
        this.btnBuyRisks = btnBuyRisks;
        this.container = container;
        this.dividerRemote = dividerRemote;
    }

}
