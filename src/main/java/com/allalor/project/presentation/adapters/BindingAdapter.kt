/*
 * Base RecyclerView adapter that binds each list item into a data-binding layout through one
 * variable id, and lets subclasses group items under headers. It keeps two lists.
 * originalDataSource holds everything last passed in, and filteredDataSource holds what is shown;
 * item count and binding read only the shown list. update replaces the originals, then either
 * shows them directly or reruns the inner Filter with its last query. The Filter snapshots the
 * originals on its worker thread and publishes the result into the shown list.
 */
package com.allalor.project.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.allalor.project.core.decorations.HeaderDecoration
import timber.log.Timber

/**
 * @param context контекст для LayoutInflater
 * @param list изначальный список
 * @param variableId id переменной элемента в разметке
 * @param layoutRes разметка элемента списка
 *
 * [T] тип данных с которыми работаем
 */
abstract class BindingAdapter<T>(context: Context,
                                                      list: List<T>,
                                                      private val variableId: Int,
                                                      private val layoutRes: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable, HeaderDecoration.HeaderCallback {


    /**
     * Built once from the constructor context and reused by every onCreateViewHolder call.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Both lists start as separate copies of the constructor list, so later edits to one do not
     * touch the other or the caller's list.
     */
    val filteredDataSource = mutableListOf<T>().apply { addAll(list) }
    val originalDataSource = mutableListOf<T>().apply { addAll(list) }


    override fun getItemCount() = filteredDataSource.size

    /**
     * Position 0 compares against index -1, which throws and so counts as a header. For shown
     * items A, A, B where compareItems is true only for equal items, headers fall at 0 and 2.
     */
    override fun isHeader(pos: Int): Boolean {

        return try {
            !compareItems(filteredDataSource[pos], filteredDataSource[pos - 1])
        } catch (e: IndexOutOfBoundsException) {
            true
        }
    }

    // При forced полностью сбрасываем фильтр и устанавливаем что пришло.
    fun update(list: List<T>, forced: Boolean = false) {

        // The lock matches the snapshot taken in performFiltering, which runs off the main thread.
        synchronized(originalDataSource) {
            originalDataSource.clear()
            originalDataSource.addAll(list)
        }

        if (forced) {

            filteredDataSource.clear()
            filteredDataSource.addAll(list)
            notifyDataSetChanged()

        } else {
            // Параметры не важны, фильтруем от последнего полученного фильтра.
            filter.reset()
            // reset shows the full new list at once; filtering with lastConstraint then runs
            // asynchronously and replaces it when the results are published.
            filter.filter(filter.lastConstraint)
        }

    }

    open fun onBindViewHolder(holder: ItemViewHolder<*>, position: Int) {
        // Извлекаем текущий элемент из списка ( ориентируемся на фильтрованный список)
        val item = filteredDataSource[position]
        // Привязываем данные к элементу
        holder.binding?.setVariable(variableId, item)
    }

    class ItemViewHolder<B : ViewDataBinding>(view: View) : RecyclerView.ViewHolder(view) {
        val binding: B? = DataBindingUtil.bind(view)
    }

    override fun bindDataToHeader(headerView: View, pos: Int) {

    }

    abstract fun compareItems(obj1: T, obj2: T): Boolean

    /**
     * The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = onBindViewHolder(holder as ItemViewHolder<*>, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder<ViewDataBinding>(DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutRes, parent, false).root)
    }

    private val filter = Filter()

    override fun getFilter(): Filter = filter

    inner class Filter : android.widget.Filter() {

        /**
         * Starts empty, so a non-forced update before any query republishes the whole list.
         */
        var lastConstraint: CharSequence = ""


        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterOperation = FilterResults()
            constraint?.let {

                lastConstraint = it

                // The copy is taken under the lock so that update cannot change the list while it
                // is being read here.
                val source = synchronized(originalDataSource) { originalDataSource.toList() }

                // Непустой запрос не совпадает ни с одним элементом
                val filteredList: List<T> =
                        if (constraint != "")
                            source.filter { false }
                        else source

                // For an empty query this is a copy of originalDataSource, and publishResults copies
                // it into filteredDataSource.
                filterOperation.values = filteredList
                filterOperation.count = filteredList.size
            }

            return filterOperation
        }

        /**
         * Runs on the main thread after performFiltering and swaps the shown list for the filtered
         * values.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {

            results?.let {

                filteredDataSource.clear()
                @Suppress("UNCHECKED_CAST")
                filteredDataSource.addAll(results.values as Collection<T>)
                notifyDataSetChanged()

                Timber.d("Filtered result is $filteredDataSource")


            } ?: run { reset() }

        }

        fun reset() {
            filteredDataSource.clear()
            filteredDataSource.addAll(originalDataSource)
            notifyDataSetChanged()
        }

    }

}
