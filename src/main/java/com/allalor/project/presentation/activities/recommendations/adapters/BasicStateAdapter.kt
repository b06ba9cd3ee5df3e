/*
 * Binds a list of OrganModel items to rows through the shared BindingAdapter, passing the layout
 * and variable ids on unchanged.
 */
package com.allalor.project.presentation.activities.recommendations.adapters

import android.content.Context

import com.allalor.project.presentation.activities.recommendations.models.OrganModel
import com.allalor.project.presentation.adapters.BindingAdapter

/**
 * Adapter for organ states; items are never treated as the same.
 */
class BasicStateAdapter(context: Context,
                        list: List<OrganModel>,
                        layoutId: Int,
                        variableId: Int)
    : BindingAdapter<OrganModel>(context, list, layoutId, variableId) {

    /**
     * Both arguments are ignored, so the result never depends on the organs' contents.
     */
    override fun compareItems(i1: OrganModel, i2: OrganModel): Boolean {
        return false
    }

}
