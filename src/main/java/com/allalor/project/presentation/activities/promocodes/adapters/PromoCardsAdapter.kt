/*
 * Binds promocode models to promo card rows and passes clicks through InteractiveAdapter to a
 * listener whose type arguments are Any?.
 */
package com.allalor.project.presentation.activities.promocodes.adapters

import android.content.Context

import androidx.databinding.ViewDataBinding

import com.allalor.project.databinding.RowPromoCardBinding
import com.allalor.project.presentation.activities.promocodes.models.PromocodeModel
import com.allalor.project.presentation.adapters.InteractiveAdapter

class PromoCardsAdapter(context: Context, list: MutableList<PromocodeModel>, layoutId: Int, varId: Int, selectedId: Int,
    listener: OnItemClickListener) : InteractiveAdapter<PromocodeModel, RowPromoCardBinding>(context,
    list, layoutId, varId, selectedId, listener) {

    /**
     * Lets callers implement the listener without type arguments; the promocode and its card
     * binding arrive untyped.
     */
    interface OnItemClickListener : InteractiveAdapter.OnItemClickListener<Any?, Any?>

    /**
     * Returns false for every pair of promocodes, whatever they contain.
     */
    override fun compareItems(i1: PromocodeModel, i2: PromocodeModel): Boolean {
        return false
    }

    /**
     * Reads the promocodeModel bound to the row; a null binding gives null, and a binding of
     * another type throws ClassCastException at the cast.
     */
    override fun getVariableFromBinding(binding: ViewDataBinding?): Any? {
        return (binding as RowPromoCardBinding?)?.promocodeModel
    }
}
