/*
 * Abstract base that holds a drug row's divider, layout, description, original-name and title
 * views, plus an untyped model field. divider and layout are declared as Object so that both
 * constructors can store their different argument types. The first constructor takes an image view
 * divider and a text-view layout; the second takes a plain View and a LinearLayout.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RowDrugBinding extends ViewDataBinding {

    public final Object divider;
    public Object mModel;
    public final Object layout;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvOriginal;
    public final AppCompatTextView tvTitle;

    public RowDrugBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView divider
        , AppCompatTextView tvDescription
        , AppCompatTextView tvOriginal
        , AppCompatTextView tvTitle
        , AppCompatTextView layout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.layout = layout;
        this.tvDescription = tvDescription;
        this.tvOriginal = tvOriginal;
        this.tvTitle = tvTitle;
    }

    /**
     * The trailing int is accepted but not stored; the divider and layout arguments keep their
     * declared View and LinearLayout types.
     */
    public RowDrugBinding(Object o, View view, int i, View divider, LinearLayout layout,
     AppCompatTextView tvDescription, AppCompatTextView tvOriginal, AppCompatTextView tvTitle, int i1
     ) {
        super(o,view,i);
        this.divider = divider;
        this.layout = layout;
        this.tvDescription = tvDescription;
        this.tvOriginal = tvOriginal;
        this.tvTitle = tvTitle;
    }


}
