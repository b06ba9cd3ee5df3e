/*
 * Embedded language list. It builds its adapter from a stored default language code, taken from
 * saved state if present and from the arguments otherwise. A row tap selects that row, records the
 * row's code as the new default and forwards the model to the activity, if the activity implements
 * OnSelectLanguageListener. The current code is saved under the same key, so a recreated fragment
 * rebuilds the list around the last tapped language.
 */
package com.allalor.project.presentation.fragments.selectlanguage.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allalor.project.core.models.LanguageModel
import com.allalor.project.databinding.RowLanguageBinding
import com.allalor.project.presentation.fragments.selectlanguage.createAdapter
import com.allalor.project.presentation.fragments.selectlanguage.adapters.LanguageAdapter

import ru.nlpproject.omnio.R

class SelectLanguageFragment : Fragment(), LanguageAdapter.OnItemClickListener {
    /**
     * If there is neither saved state nor arguments, this is never assigned, and onActivityCreated
     * throws UninitializedPropertyAccessException. A missing key yields "".
     */
    private lateinit var defaultLanguage: String
    private lateinit var adapter: LanguageAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so requireView finds the inflated recycler_view here.
        adapter = createAdapter(requireContext(), this, defaultLanguage)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { bundle ->
            defaultLanguage = bundle.getString("DEFAULT_LANGUAGE", "")
        }
        if (savedInstanceState == null) {
            arguments?.let { bundle ->
                defaultLanguage = bundle.getString("DEFAULT_LANGUAGE", "")
            }
        }
        // Keeps this instance, and so its fields, across configuration changes.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.fragment_select_language, container, false)

        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemClick(model: LanguageModel?, binding: RowLanguageBinding?) {
        if (model != null) {
            model.select()
            // A model with a null code throws here, after select has already run.
            defaultLanguage = model.code!!
            val listener = activity as? OnSelectLanguageListener
            listener?.onSelectLanguage(model)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("DEFAULT_LANGUAGE", defaultLanguage)
        super.onSaveInstanceState(outState)
    }
}
