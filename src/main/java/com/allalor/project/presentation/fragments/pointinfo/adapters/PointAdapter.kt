/*
 * Feeds PointModel items to the shared generic BindingAdapter, passing the item list, binding
 * variable id and layout id straight through to the base class.
 */
package com.allalor.project.presentation.fragments.pointinfo.adapters

import android.content.Context
import com.allalor.project.presentation.adapters.BindingAdapter
import com.allalor.project.presentation.fragments.pointinfo.models.PointModel

class PointAdapter(
    context: Context,
    listItems: List<*>,
    variableName: Int,
    layoutId: Int
) : BindingAdapter<Any?>(context, listItems, variableName, layoutId) {

    /**
     * Both casts throw ClassCastException for any item that is not a non-null PointModel, so the
     * list must hold only PointModel objects.
     */
    override fun compareItems(first: Any?, second: Any?): Boolean {
        first as PointModel
        second as PointModel
        return false
    }
}
