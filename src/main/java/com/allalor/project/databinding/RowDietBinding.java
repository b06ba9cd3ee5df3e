/*
 * Abstract base that holds a diet-style row's divider, layout, description and title views, plus
 * an untyped model field for subclasses such as RowBasicStateBindingImpl. Because divider and
 * layout are declared as Object, both constructors can store their differently typed arguments,
 * and readers must cast them.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RowDietBinding extends ViewDataBinding {

    public final Object divider;
    public Object mModel;
    public final Object layout;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvTitle;

    public RowDietBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView divider
        , AppCompatTextView tvDescription
        , AppCompatTextView tvTitle
        , AppCompatTextView layout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.layout = layout;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    /**
     * This form takes a plain View divider and a LinearLayout; the trailing int is accepted but
     * not stored.
     */
    public RowDietBinding(Object o, View view, int i, View divider, LinearLayout layout,
     AppCompatTextView tvDescription, AppCompatTextView tvTitle, int i1
     ) {
        super(o,view,i);
        this.divider = divider;
        this.layout = layout;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }


}
