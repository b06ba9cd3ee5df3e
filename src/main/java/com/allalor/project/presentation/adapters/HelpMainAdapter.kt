/*
 * Shows help topics as a list where each entry is three resource ids: title string, description
 * string and image drawable, in that order. Tapping an entry asks the navigation callback to
 * replace the help fragment, passing the entry's position.
 */
package com.allalor.project.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.allalor.project.databinding.ListItemHelpMainBinding
import com.allalor.project.presentation.ui.views.IHelpActivityNavigation

class HelpMainAdapter(val context: Context, val activityNavigation: IHelpActivityNavigation) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val data = ArrayList<List<Int>>()
    private lateinit var adapterBinding: ListItemHelpMainBinding

    override fun getItemCount() = data.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val item = data[position]
        // item must hold at least three ids; setText with an Int treats the value as a string
        // resource.
        viewHolder.binding.title.setText(item[0])
        viewHolder.binding.description.setText(item[1])
        viewHolder.binding.image.setImageResource(item[2])

        // position is captured when the row is bound, so the callback receives the index the row
        // had at bind time.
        viewHolder.binding.listItem.setOnClickListener() {  activityNavigation.replaceHelpFragment(position) }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        adapterBinding = ListItemHelpMainBinding.inflate(inflater, parent, false)
        return ViewHolder(adapterBinding)
    }

    inner class ViewHolder(val binding: ListItemHelpMainBinding) : RecyclerView.ViewHolder(binding.root)
}
