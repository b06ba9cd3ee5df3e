/*
 * Base binding for the graph-key fragment. It holds a legend layout and two GraphKeyView
 * instances, the many-states view and the states view, each assigned once by the constructor.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentGraphKeyBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutLegend;
    @NonNull
    public final com.allalor.graphkeyview.GraphKeyView manyOrganStatesView;
    @NonNull
    public final com.allalor.graphkeyview.GraphKeyView organStatesView;

    /**
     * Subclasses must pass the legend, then the many-states view, then the states view. Both views
     * share a type, so a swap would not fail the cast.
     */
    public FragmentGraphKeyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutLegend
        , com.allalor.graphkeyview.GraphKeyView manyOrganStatesView
        , com.allalor.graphkeyview.GraphKeyView organStatesView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutLegend = layoutLegend;
        this.manyOrganStatesView = manyOrganStatesView;
        this.organStatesView = organStatesView;
    }
}
