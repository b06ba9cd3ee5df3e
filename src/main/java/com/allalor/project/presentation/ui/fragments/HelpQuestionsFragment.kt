/*
 * Shows a list of question-and-answer entries in a vertical RecyclerView. The list comes from the
 * serializable "questions" argument on first creation and from saved state after recreation. It is
 * written back under the same key in onSaveInstanceState, so the fragment's own list is what fills
 * the adapter in onViewCreated. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.allalor.project.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.allalor.project.databinding.FragmentHelpQuestionsBinding
import com.allalor.project.domain.entities.remotes.help.QuestionsAnswers
import com.allalor.project.presentation.adapters.HelpQuestionsAdapter

class HelpQuestionsFragment : Fragment() {

    /**
     * Non-null only while the view exists; onDestroyView clears it so the fragment keeps no
     * reference to a destroyed view.
     */
    private var binding: FragmentHelpQuestionsBinding? = null
    /**
     * Starts empty, so with neither arguments nor saved state the list shows no rows.
     */
    private var listQuestionsAnswers: MutableList<QuestionsAnswers> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true

        // Saved state takes priority: on recreation the list comes from the last
        // onSaveInstanceState, not the original arguments.
        if  (savedInstanceState != null) {
            listQuestionsAnswers = savedInstanceState.getSerializable("questions") as MutableList<QuestionsAnswers>
        }

        if  (savedInstanceState == null) {
            arguments?.let {
                listQuestionsAnswers = it.getSerializable("questions") as MutableList<QuestionsAnswers>
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHelpQuestionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // putSerializable needs a Serializable type, so the list is passed as an ArrayList under
        // the same "questions" key that onCreate reads.
        outState.putSerializable("questions", listQuestionsAnswers as ArrayList<QuestionsAnswers>)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            it.rvMenu.layoutManager = LinearLayoutManager(requireContext())
            val adapter = HelpQuestionsAdapter(requireContext())
            it.rvMenu.adapter = adapter
            // The adapter's data list is filled in place, then notifyDataSetChanged redraws every
            // row.
            adapter.data.clear()
            adapter.data.addAll(listQuestionsAnswers)
            adapter.notifyDataSetChanged()
        }
    }
}
