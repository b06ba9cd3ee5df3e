/*
 * Shows question and answer pairs, where tapping a row toggles its answer. Each row is bound
 * through the questionsAnswers variable and starts collapsed. The click listener flips the image,
 * the title colour and the description visibility based on whether the description is currently
 * visible.
 */
package com.allalor.project.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.allalor.project.databinding.ListItemHelpQuestionsBinding
import com.allalor.project.domain.entities.remotes.help.QuestionsAnswers
import ru.nlpproject.omnio.R

class HelpQuestionsAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var adapterBinding: ListItemHelpQuestionsBinding
    val data = ArrayList<QuestionsAnswers>()

    override fun getItemCount() = data.size


    /**
     * Every bind resets the row to collapsed, because holders are reused and the expanded state
     * lives only in the views, not in the data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val item = data[position]
        viewHolder.binding.questionsAnswers = item
        viewHolder.binding.image.setImageResource(R.drawable.yy_ic_help_arroy1)
        // In the collapsed state the title reuses the description's colour list; the expanded
        // state uses colorTea instead.
        viewHolder.binding.title.setTextColor(viewHolder.binding.description.textColors)
        viewHolder.binding.description.visibility = View.GONE

        viewHolder.binding.listItem.setOnClickListener() {
            // Description visibility is the only record of whether the row is open, so the check
            // reads it rather than any stored flag.
            if (viewHolder.binding.description.visibility == View.VISIBLE) {
                viewHolder.binding.image.setImageResource(R.drawable.yy_ic_help_arroy1)
                viewHolder.binding.title.setTextColor(viewHolder.binding.description.textColors)
                viewHolder.binding.description.visibility = View.GONE
            } else {
                viewHolder.binding.image.setImageResource(R.drawable.yy_ic_help_arroy2)
                viewHolder.binding.title.setTextColor(ContextCompat.getColor(context, R.color.colorTea))
                viewHolder.binding.description.visibility = View.VISIBLE
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // The field keeps only the most recently inflated binding; each holder keeps its own.
        adapterBinding = ListItemHelpQuestionsBinding.inflate(inflater, parent, false)

        return ViewHolder(adapterBinding)
    }

    inner class ViewHolder(val binding: ListItemHelpQuestionsBinding) : RecyclerView.ViewHolder(binding.root)
}
