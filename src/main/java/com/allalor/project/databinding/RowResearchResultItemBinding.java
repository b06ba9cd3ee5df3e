/*
 * Binding base for a research result row, holding a button, an icon and a time view plus the
 * ResearchItemModelImpl and click listener that RowResearchResultItemBindingImpl sets and binds.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.allalor.project.data.models.ResearchItemModelImpl;

public abstract class RowResearchResultItemBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btn;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView time;

    public ResearchItemModelImpl mResearchItemModel;
    public View.OnClickListener mOnClickListener;

    /**
     * RowResearchResultItemBindingImpl passes bindings slots 3, 1 and 2 here as btn, icon and
     * time, with a local field count of 1.
     */
    public RowResearchResultItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MaterialButton btn, AppCompatImageView icon, AppCompatTextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.icon = icon;
        this.time = time;
    }
}
