/*
 * Binding base for a research row that keeps the icon, time and mark views it is given and exposes
 * fields for a ResearchModel and a click listener.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.allalor.project.presentation.activities.history.models.ResearchModel;

public abstract class RowResearchBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView time;
    @NonNull
    public final AppCompatTextView tvMark;

    public ResearchModel mResearchItemModel;
    public View.OnClickListener mOnClickListener;

    /**
     * _localFieldCount goes to ViewDataBinding and fixes how many observables a subclass can
     * register through updateRegistration.
     */
    public RowResearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView icon, LinearLayout layoutInfo, LinearLayout linearLayout,
        AppCompatTextView time, AppCompatTextView tvMark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.time = time;
        this.tvMark = tvMark;
    }
}
