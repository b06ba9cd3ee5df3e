/*
 * Binds a list of DietModel items to rows through the shared BindingAdapter, passing its ids on
 * unchanged.
 */
package com.allalor.project.presentation.activities.recommendations.adapters

import android.content.Context

import com.allalor.project.presentation.activities.recommendations.models.DietModel
import com.allalor.project.presentation.adapters.BindingAdapter

/**
 * Adapter for diets; items are never treated as the same.
 */
class DietAdapter(context: Context,
                  list: List<DietModel>,
                  layoutId: Int,
                  variableId: Int)
    : BindingAdapter<DietModel>(context, list, layoutId, variableId) {

    /**
     * Both arguments are ignored, so the result never depends on the diets' contents.
     */
    override fun compareItems(i1: DietModel, i2: DietModel): Boolean {
        return false
    }

}
