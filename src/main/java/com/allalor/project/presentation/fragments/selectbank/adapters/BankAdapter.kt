/*
 * Binds BankModel rows to the RowBankBinding layout by specializing InteractiveAdapter, which
 * takes the list, styling values and click listener and calls back into these overrides.
 */
package com.allalor.project.presentation.fragments.selectbank.adapters

import android.content.Context
import androidx.databinding.ViewDataBinding

import com.allalor.project.databinding.RowBankBinding
import com.allalor.project.presentation.adapters.InteractiveAdapter
import com.allalor.project.presentation.fragments.selectbank.models.BankModel

class BankAdapter(
    context: Context,
    list: MutableList<BankModel>,
    radius: Int,
    layoutResId: Int,
    spacing: Int,
    listener: OnItemClickListener
) :
    InteractiveAdapter<BankModel, RowBankBinding>(context, list, radius, layoutResId, spacing, listener) {

    /**
     * Reads the row's bound model back out of its binding; a null binding gives null.
     */
    override fun getVariableFromBinding(binding: ViewDataBinding?): BankModel? {
        return (binding as RowBankBinding?)?.model
    }

    override fun compareItems(oldItem: BankModel, newItem: BankModel): Boolean {
        return false
    }

    /**
     * Fixes the generic click listener to bank rows, so hosts implement it without type arguments.
     */
    interface OnItemClickListener : InteractiveAdapter.OnItemClickListener<BankModel?, RowBankBinding?> {
    }
}
