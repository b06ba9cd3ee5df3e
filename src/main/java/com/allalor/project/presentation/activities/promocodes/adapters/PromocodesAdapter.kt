/*
 * Binds promocode models into rows of the given layout through BindingAdapter, with no click
 * handling.
 */
package com.allalor.project.presentation.activities.promocodes.adapters

import android.content.Context

import com.allalor.project.presentation.activities.promocodes.models.PromocodeModel
import com.allalor.project.presentation.adapters.BindingAdapter

class PromocodesAdapter(context: Context, list: MutableList<PromocodeModel>, layoutId: Int, varId: Int)
    : BindingAdapter<PromocodeModel>(context, list, layoutId, varId) {

    /**
     * Returns false for every pair, whatever the promocodes contain.
     */
    override fun compareItems(i1: PromocodeModel, i2: PromocodeModel): Boolean {
        return false
    }
}
