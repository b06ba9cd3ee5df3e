/*
 * Shows a vertical list of organ states built from two index-paired lists, organ names and integer
 * state codes, plus a premium flag. createInstance packs them into the arguments bundle, and
 * onCreateView restores them from saved state or from those arguments. onSaveInstanceState writes
 * them back under the same three keys. onViewCreated walks a resource-defined organ order, pairs
 * each entry with its state code by index, maps both to enums and hands the resulting models to
 * the adapter.
 */
package com.allalor.project.presentation.fragments.textkey.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.allalor.project.databinding.FragmentTextKeyBinding
import com.allalor.project.domain.entities.enums.Organ
import com.allalor.project.domain.entities.enums.OrganState
import com.allalor.project.presentation.fragments.textkey.adapters.OrganStateAdapter
import com.allalor.project.presentation.fragments.textkey.models.OrganStateModel
import ru.nlpproject.omnio.R

class TextKeyFragment: Fragment() {
    companion object {
        @JvmStatic
        fun createInstance(premium: Boolean, organNames: List<String>, organStates: List<Int>) : TextKeyFragment{
            val fragment = TextKeyFragment()
            val arguments = Bundle()
            arguments.putBoolean("IS_PREMIUM", premium)
            arguments.putStringArrayList("ORGAN_NAMES", ArrayList(organNames))
            arguments.putIntegerArrayList("ORGAN_STATES", ArrayList(organStates))
            fragment.arguments = arguments
            return fragment
        }
    }

    private var premium = false
    /**
     * Set in onCreateView only when saved state or arguments exist, so the fragment must be
     * created through createInstance or these stay uninitialized.
     */
    private lateinit var organNames: ArrayList<String>
    private lateinit var organStates: ArrayList<Int>

    /**
     * Rows handed to the adapter, filled in onViewCreated in the order of the resource sequence.
     */
    private var organs: MutableList<OrganStateModel> = mutableListOf()
    private lateinit var adapter: OrganStateAdapter

    private lateinit var binding: FragmentTextKeyBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Saved state takes precedence over arguments so the values survive recreation; !! throws
        // if a list key is missing.
        if (savedInstanceState != null) {
            premium = savedInstanceState.getBoolean("IS_PREMIUM", false)
            organNames = savedInstanceState.getStringArrayList("ORGAN_NAMES")!!
            organStates = savedInstanceState.getIntegerArrayList("ORGAN_STATES")!!
        }
        if (savedInstanceState == null) {
            val arguments = arguments
            if (arguments != null) {
                premium = arguments.getBoolean("IS_PREMIUM", false)
                organNames = arguments.getStringArrayList("ORGAN_NAMES")!!
                organStates = arguments.getIntegerArrayList("ORGAN_STATES")!!
            }
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_text_key, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Writes the same keys onCreateView reads, so a recreated fragment rebuilds the same rows.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("IS_PREMIUM", premium)
        outState.putStringArrayList("ORGAN_NAMES", organNames)
        outState.putIntegerArrayList("ORGAN_STATES", organStates)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The array decides which organs appear and in what order; names in organNames that are
        // absent from the chosen sequence are never shown.
        val organSequenceArray = if (premium) R.array.many_organ_name_sequence else R.array.organ_name_sequence

        for (organSign in resources.getStringArray(organSequenceArray)) {
            // Example: organNames = ["A", "B"] and organStates = [2, 0]; sequence entry "B" gives
            // index 1 and state code 0, while an entry not in organNames gives -1 and is skipped,
            // as is a name with no state at its index.
            val organNameIndex = organNames.indexOf(organSign)

            if (organNameIndex != -1
                && organStates.getOrNull(organNameIndex) != null) {
                val organStateSign = organStates.getOrNull(organNameIndex)

                // Both the state code and the name must match a declared enum value; an unknown
                // value drops the row without any error.
                val organState = OrganState.values().firstOrNull { it.value == organStateSign }
                val organName = Organ.values().firstOrNull { it.value == organSign }

                if (organState != null && organName != null) {
                    organs.add(OrganStateModel(organState, organName, premium))
                }
            }
        }

        adapter = OrganStateAdapter (
            requireContext(),
            organs,
            // data binding variable id of the row model
            83,
            R.layout.row_organ_state
        )
        // Rows are laid out top to bottom in the same order as organs.
        binding.rvOrganStates.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvOrganStates.adapter = adapter

    }

}
