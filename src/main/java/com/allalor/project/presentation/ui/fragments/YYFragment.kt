/*
 * Shows one SymptomRecommendation and collects feedback on it. onCreate restores the
 * recommendation from saved state or arguments, onCreateView binds it into the layout, and
 * onViewCreated wires buttons that pass feedback and navigation to a host activity implementing
 * Listener. The recommendation must be set before onCreateView runs, and the binding lives only
 * between onCreateView and onDestroyView.
 */
package com.allalor.project.presentation.ui.fragments

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import com.allalor.project.databinding.FragmentYYBinding
import com.allalor.project.domain.entities.enums.FeedbackState
import com.allalor.project.domain.entities.remotes.pulse.Feedback
import com.allalor.project.domain.entities.remotes.pulse.SymptomRecommendation

import ru.nlpproject.omnio.R

class YYFragment : Fragment() {

    /**
     * Filled in onCreate from the key SYMPTOM_RECOMMENDATION, which onSaveInstanceState writes
     * back. If nothing supplies it, onCreateView throws when reading it.
     */
    lateinit var symptomRecommendation: SymptomRecommendation

    private var binding: FragmentYYBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            symptomRecommendation = it.getSerializable("SYMPTOM_RECOMMENDATION") as SymptomRecommendation
        }
        // Arguments are used only on first creation, when there is no saved state.
        if (savedInstanceState == null) {
            arguments?.let {
                symptomRecommendation = it.getSerializable("SYMPTOM_RECOMMENDATION") as SymptomRecommendation
            }
        }

        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentYYBinding.inflate(inflater, container, false)

        binding?.symptomRecommendation = symptomRecommendation
        // Forces the bound values into the views now, before the view is returned.
        binding?.invalidateAll()
        binding?.executePendingBindings()

        val view: View = binding!!.root

        val tvDescription = view.findViewById<AppCompatTextView>(R.id.tv_description)
        // Lets the description scroll its text inside its own bounds.
        tvDescription.movementMethod = ScrollingMovementMethod()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the views when they are destroyed, while the retained fragment lives on.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("SYMPTOM_RECOMMENDATION", symptomRecommendation)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // When the other-causes box is checked it wins, even if the adequate box is also
            // checked. The adequate box alone gives CONFIRMED, and neither box gives
            // NOT_CONFIRMED.
            btnSendFeedback.setOnClickListener {
                (activity as? Listener)?.sendYinYangFeedback(Feedback(
                    code = this@YYFragment.symptomRecommendation.code,
                    confirmed = when {
                        cbOtherCausesResponsible.isChecked -> FeedbackState.OTHER_CAUSES
                        cbYinYangAdequate.isChecked -> FeedbackState.CONFIRMED
                        else -> FeedbackState.NOT_CONFIRMED
                    }
                ))

                // The panels swap even when the activity is not a Listener and nothing was sent.
                llReportFeedback.visibility = View.GONE
                llRegularCareDiet.visibility = View.VISIBLE
            }

            // Without a Listener host, this click does nothing.
            btnNext.setOnClickListener {
                (activity as? Listener)?.startResultsActivity()
            }

            btnGraphKey.setOnClickListener {
            }

            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
            // A missing key reads as false.
            val isForeignUser = defaultSharedPreferences.getBoolean("badGuys", false)

            if (isForeignUser || !"omnio".contains("o2"))
                llGraphKey.visibility = View.GONE // hide graph key

        }

    }

    /**
     * Implemented by the host activity to receive feedback and to open the results.
     */
    interface Listener {
        fun sendYinYangFeedback(feedback: Feedback)

        fun startResultsActivity()
    }

}
