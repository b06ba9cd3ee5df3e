/*
 * Shows organ names and their states in one of two binding views, chosen by a premium flag.
 * createInstance packs the three values into arguments. onCreateView reads them back from the
 * saved state when there is one, otherwise from the arguments, and then inflates the binding.
 * onSaveInstanceState writes the same keys, so recreation restores the same data. onViewCreated
 * depends on onCreateView having set the binding and both lists, and it forwards legend clicks to
 * the host activity when that activity implements View.OnClickListener.
 */
package com.allalor.project.presentation.fragments.graphkey.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.allalor.project.databinding.FragmentGraphKeyBinding
import com.allalor.project.core.support.extensions.changeAppearance
import ru.nlpproject.omnio.R

class GraphKeyFragment : Fragment() {

    lateinit var binding: FragmentGraphKeyBinding
    var premium: Boolean = false
    /**
     * Reading these lateinit lists before onCreateView assigns them throws. They stay unset if
     * there are neither arguments nor saved state.
     */
    lateinit var organNames: ArrayList<String>
    lateinit var organStates: ArrayList<Int>

    companion object {

        @JvmStatic
        fun createInstance(
            premium: Boolean,
            organNames: List<String>,
            organStates: List<Int>
        ): GraphKeyFragment = GraphKeyFragment().apply {
            arguments = Bundle().apply {
                putBoolean("IS_PREMIUM", premium)
                // The lists are copied into ArrayList because the Bundle put methods for these
                // types accept only ArrayList.
                putStringArrayList("ORGAN_NAMES", ArrayList(organNames))
                putIntegerArrayList("ORGAN_STATES", ArrayList(organStates))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        savedInstanceState?.let {
            premium = it.getBoolean("IS_PREMIUM", false)
            // The !! throws when a key is absent, so these keys must match the ones written in
            // onSaveInstanceState.
            organNames = it.getStringArrayList("ORGAN_NAMES")!!
            organStates = it.getIntegerArrayList("ORGAN_STATES")!!
        }

        if (savedInstanceState == null) {
            arguments?.let {
                premium = it.getBoolean("IS_PREMIUM", false)
                organNames = it.getStringArrayList("ORGAN_NAMES")!!
                organStates = it.getIntegerArrayList("ORGAN_STATES")!!
            }
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_graph_key, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            putBoolean("IS_PREMIUM", premium)
            putStringArrayList("ORGAN_NAMES", organNames)
            putIntegerArrayList("ORGAN_STATES", organStates)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (premium) {
            binding.manyOrganStatesView.run {
                changeAppearance(true)
                updateView(organNames, organStates)
            }
        } else {
            binding.organStatesView.run {
                changeAppearance(true)
                updateView(organNames, organStates)
            }
        }


        // For a host that does not implement the listener, the safe cast gives null, and that
        // clears any click listener on the legend.
        binding.layoutLegend.setOnClickListener(activity as? View.OnClickListener)
    }
}
