/*
 * Abstract base binding for an organ state row, holding an untyped state model variable and a
 * title text view. Its two constructors accept different sets of views, and each stores only the
 * title while passing the binding component, root and local field count to ViewDataBinding.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class RowOrganStateBinding extends ViewDataBinding {

    // variables
    public Object mStateModel;
    // views
    public final AppCompatTextView tvTitle;

    public RowOrganStateBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final Guideline line
        , final Guideline line2
        , final AppCompatTextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount); 
        this.tvTitle = tvTitle;
    }

    /**
     * Second layout variant, taking an icon and a subtitle alongside the title.
     */
    public RowOrganStateBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final AppCompatImageView ivIcon 
        , final AppCompatTextView tvTitle
        , final AppCompatTextView tvSubtitle
        ) {
        super(_bindingComponent, _root, _localFieldCount); 
        this.tvTitle = tvTitle;
    }
}
