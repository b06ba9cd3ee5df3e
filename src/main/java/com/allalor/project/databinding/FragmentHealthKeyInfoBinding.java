/*
 * Base binding for the health-key info fragment. It holds a recommendations button, two info icons
 * and two condition text views, each stored once by the constructor in a final field.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHealthKeyInfoBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnRecommendations;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBodyInfo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRisksInfo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvBodyCondition;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRisksCondition;

    /**
     * The parameter order is button, body icon, risks icon, body text, risks text. The paired
     * views share types, so a subclass that swaps body and risks arguments still compiles and
     * casts, but wires each field to the other view.
     */
    public FragmentHealthKeyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnRecommendations
        , androidx.appcompat.widget.AppCompatImageView ivBodyInfo
        , androidx.appcompat.widget.AppCompatImageView ivRisksInfo
        , androidx.appcompat.widget.AppCompatTextView tvBodyCondition
        , androidx.appcompat.widget.AppCompatTextView tvRisksCondition) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRecommendations = btnRecommendations;
        this.ivBodyInfo = ivBodyInfo;
        this.ivRisksInfo = ivRisksInfo;
        this.tvBodyCondition = tvBodyCondition;
        this.tvRisksCondition = tvRisksCondition;
    }
}
