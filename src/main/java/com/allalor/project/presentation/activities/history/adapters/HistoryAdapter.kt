/*
 * Adapts a mutable list of ResearchModel rows to the generic InteractiveAdapter, passing the empty
 * layout, binding variable ids and click listener straight to it. It overrides three base hooks:
 * reading the model back from a row binding, matching items by day, and titling a header with that
 * day's date.
 */
package com.allalor.project.presentation.activities.history.adapters

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import com.allalor.project.databinding.RowResearchBinding
import com.allalor.project.presentation.activities.history.models.ResearchModel
import com.allalor.project.presentation.adapters.InteractiveAdapter
import ru.nlpproject.omnio.R

/**
 * Адаптер для итемов истории исследований
 *
 * @property context контекст
 * @property originalDataSource оригинальный список данных
 * @property emptyLayout - лейаут для пустых данных
 */
class HistoryAdapter(context: Context, originalDataSource: MutableList<ResearchModel>, emptyLayout: Int,
                     itemBindingInfo: Int, headerBindingInfo: Int, itemClickListener: OnItemClickListener) :
        InteractiveAdapter<ResearchModel, RowResearchBinding>(context, originalDataSource,
                emptyLayout, itemBindingInfo, headerBindingInfo, itemClickListener) {

    /**
     * A null binding gives null, while a non-null binding of another type throws
     * ClassCastException from the cast.
     */
    override fun getVariableFromBinding(binding: ViewDataBinding?): ResearchModel? {
        return (binding as RowResearchBinding?)?.mResearchItemModel
    }

    /**
     * Two items match when their device-local dates in dd.MM.yyyy are equal, so different times on
     * one day still match.
     */
    override fun compareItems(oldItem: ResearchModel, newItem: ResearchModel): Boolean {
        return oldItem.getLocalDateString() == newItem.getLocalDateString()
    }

    /**
     * The position indexes originalDataSource directly, and the !! throws if the header view has
     * no tv_title.
     */
    override fun bindDataToHeader(v: View, position: Int) {
        val headerTitle = v.findViewById<AppCompatTextView>(R.id.tv_title)!!
        headerTitle.text = originalDataSource[position].getLocalDateString()
    }

    /**
     * Fixes both type arguments of the base listener to Any?, so implementers need not name them.
     */
    interface OnItemClickListener : InteractiveAdapter.OnItemClickListener<Any?, Any?>
}
