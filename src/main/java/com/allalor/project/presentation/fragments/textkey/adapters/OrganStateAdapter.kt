/*
 * Binds an untyped list to one layout through BindingAdapter. compareItems always returns false,
 * so no two items ever count as equal.
 */
package com.allalor.project.presentation.fragments.textkey.adapters

import android.content.Context

import com.allalor.project.presentation.adapters.BindingAdapter

class OrganStateAdapter(context: Context, dataSource: List<*>, layoutId: Int, variableId: Int) :
    BindingAdapter<Any?>(context, dataSource, layoutId, variableId) {
    override fun compareItems(item1: Any?, item2: Any?): Boolean {
        return false
    }
}
