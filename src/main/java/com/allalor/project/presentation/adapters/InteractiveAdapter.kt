/*
 * Extends BindingAdapter so each item layout also receives this adapter as a click listener
 * through a second variable id. When a bound view is clicked, onClick finds that view's binding,
 * asks the subclass to pull the item out of it, and forwards both to OnItemClickListener.
 */
package com.allalor.project.presentation.adapters

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class InteractiveAdapter<T, B : ViewDataBinding>(context: Context,
                                                          list: List<T>,
                                                          variableId: Int,
                                                          layoutRes: Int,
                                                          private val clickListenerVariableId: Int,
                                                          private val onItemClickListener: OnItemClickListener<T, B>) : BindingAdapter<T>(context, list, variableId, layoutRes), View.OnClickListener {

    /**
     * Casts the holder and binds the click listener
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast is unchecked. super.onBindViewHolder with this typed holder resolves to
        // BindingAdapter's item-binding overload, not to this class's override of it.
        val viewHolder: ItemViewHolder<B> = holder as ItemViewHolder<B>
        super.onBindViewHolder(viewHolder, position)

        // After Base binding
        viewHolder.binding?.setVariable(clickListenerVariableId, this)

    }

    override fun onClick(v: View) {

        // Binding of the clicked item view
        @Suppress("UNCHECKED_CAST")
        val binding = DataBindingUtil.findBinding<ViewDataBinding>(v) as B
        // The subclass decides which bound variable is the item, and its result is cast to T
        // without a check.
        val currentItem = getVariableFromBinding(binding) as T

        // Invoke callback
        onItemClickListener.onItemClick(currentItem, binding)

    }

    /**
     * Extra binding
     */
    override fun onBindViewHolder(holder: ItemViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding?.setVariable(clickListenerVariableId, this)
    }


    interface OnItemClickListener<in T, in B> {
        fun onItemClick(variable: T, binding: B)
    }

    /**
     * Whatever this returns is passed to onItemClick as the clicked item.
     */
    abstract fun getVariableFromBinding(binding: ViewDataBinding?): Any?
}
