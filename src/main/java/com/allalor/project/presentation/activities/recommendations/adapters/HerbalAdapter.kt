/*
 * Binds a list of HerbalModel items to rows through the shared BindingAdapter, passing its ids on
 * unchanged.
 */
package com.allalor.project.presentation.activities.recommendations.adapters

import android.content.Context

import com.allalor.project.presentation.activities.recommendations.models.HerbalModel
import com.allalor.project.presentation.adapters.BindingAdapter

/**
 * Adapter for herbal remedies; items are never treated as the same.
 */
class HerbalAdapter(context: Context,
                    list: List<HerbalModel>,
                    layoutId: Int,
                    variableId: Int)
    : BindingAdapter<HerbalModel>(context, list, layoutId, variableId) {

    /**
     * Both arguments are ignored, so the result never depends on the remedies' contents.
     */
    override fun compareItems(i1: HerbalModel, i2: HerbalModel): Boolean {
        return false
    }

}
