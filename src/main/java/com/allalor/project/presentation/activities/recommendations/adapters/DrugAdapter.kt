/*
 * Binds a list of DrugModel items to rows through the shared BindingAdapter, passing its two ids
 * on in the order it receives them.
 */
package com.allalor.project.presentation.activities.recommendations.adapters

import android.content.Context

import com.allalor.project.presentation.activities.recommendations.models.DrugModel
import com.allalor.project.presentation.adapters.BindingAdapter

/**
 * Adapter for drugs; items are never treated as the same.
 */
class DrugAdapter(context: Context,
                  list: List<DrugModel>,
                  variableId: Int,
                  layoutResourceId: Int)
    : BindingAdapter<DrugModel>(context, list, variableId, layoutResourceId) {

    /**
     * Both arguments are ignored, so the result never depends on the drugs' contents.
     */
    override fun compareItems(i1: DrugModel, i2: DrugModel): Boolean {
        return false
    }

}
