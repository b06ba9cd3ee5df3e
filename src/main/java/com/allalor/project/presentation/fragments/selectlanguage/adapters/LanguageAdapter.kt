/*
 * Adapter for language rows. Each row binds one LanguageModel through RowLanguageBinding. A row
 * click first calls reset on every model in the original data source and on the filter, then
 * refreshes the list, and only then runs the base adapter's click handling.
 */
package com.allalor.project.presentation.fragments.selectlanguage.adapters

import android.content.Context
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.allalor.project.core.models.LanguageModel
import com.allalor.project.databinding.RowLanguageBinding
import com.allalor.project.presentation.adapters.InteractiveAdapter

/**
 * Takes the same constructor arguments as InteractiveAdapter and passes them on unchanged, with
 * the item and binding types fixed to LanguageModel? and RowLanguageBinding.
 */
class LanguageAdapter(context: Context,
                      list: List<LanguageModel?>,
                      layoutId: Int,
                      variableId: Int,
                      emptyViewId: Int,
                      listener: OnItemClickListener) : InteractiveAdapter<LanguageModel?, RowLanguageBinding>(context, list,
    layoutId, variableId, emptyViewId, listener) {

    override fun onClick(v: View) {

        val binding = DataBindingUtil.findBinding<RowLanguageBinding>(v)
        for (languageModel in originalDataSource) {
            // A null entry in the original data source throws NullPointerException here, before
            // any reset or refresh happens.
            languageModel!!.reset()
        }
        filter.reset()
        notifyDataSetChanged()
        // The base handling runs last, so whatever it does starts from models and a filter that
        // have already been reset.
        super.onClick(v)
    }

    override fun getVariableFromBinding(binding: ViewDataBinding?): Any? {
        return (binding as RowLanguageBinding?)?.mLanguageModel
    }

    override fun compareItems(item1: LanguageModel?, item2: LanguageModel?): Boolean {
        // Always false, so this adapter never reports two language items as equal.
        return false
    }

    /**
     * Fixes the generic listener to language rows, so each fragment can implement it as a single
     * onItemClick method.
     */
    fun interface OnItemClickListener : InteractiveAdapter.OnItemClickListener<LanguageModel?, RowLanguageBinding?>
}
