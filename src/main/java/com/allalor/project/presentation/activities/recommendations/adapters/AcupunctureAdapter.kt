/*
 * Binds a list of AcupunctureModel items to rows through the shared BindingAdapter, passing the
 * layout and variable ids on unchanged.
 */
package com.allalor.project.presentation.activities.recommendations.adapters

import android.content.Context

import com.allalor.project.presentation.activities.recommendations.models.AcupunctureModel
import com.allalor.project.presentation.adapters.BindingAdapter

/**
 * Adapter for acupunctures; items are never treated as the same.
 */
class AcupunctureAdapter(context: Context,
                         list: List<AcupunctureModel>,
                         layoutId: Int,
                         variableId: Int)
    : BindingAdapter<AcupunctureModel>(context, list, layoutId, variableId) {

    /**
     * Both arguments are ignored, so the result never depends on the models' contents.
     */
    override fun compareItems(i1: AcupunctureModel, i2: AcupunctureModel): Boolean {
        return false
    }

}
