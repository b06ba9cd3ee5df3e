/*
 * Closes the start-screen flow. Unlike the earlier pages, its Next button starts the measurement,
 * and its Skip button leaves the flow for the help activity. It handles the back press like the
 * other pages, through the host's navigation interface. Each host call casts requireActivity(),
 * and the binding is held only while the view exists.
 */
package com.allalor.project.presentation.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.allalor.project.databinding.FragmentStartScreens5Binding
import com.allalor.project.domain.entities.enums.StartScreens
import com.allalor.project.presentation.ui.activities.HelpActivity
import com.allalor.project.presentation.ui.views.IHelpActivityNavigation
import com.allalor.project.presentation.ui.views.IHelpStartMeasurementView
import com.allalor.project.presentation.ui.views.IStartScreensFragmentsBackPressed

/**
 * Last start screen. Next starts measurement with StartScreens.FIFTH.value, the second button
 * opens help in place of the flow, and Back returns to screen 4.
 */
class StartScreensFragment5: Fragment(), IStartScreensFragmentsBackPressed {

    /**
     * Non-null from onCreateView until onDestroyView.
     */
    private var binding: FragmentStartScreens5Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStartScreens5Binding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // On this last page the button named Next does the job that Skip does on the earlier
            // pages: it starts the measurement.
            it.btnNext.setOnClickListener {
                (requireActivity() as IHelpStartMeasurementView).startMeasurement(StartScreens.FIFTH.value)
            }
            // Opens HelpActivity as a separate activity and then finishes the host. Because the
            // host is removed, back from help does not return to these pages.
            it.btnSkip.setOnClickListener {
                startActivity(Intent(requireContext(), HelpActivity::class.java))
                // Help is started before the host activity finishes.
                requireActivity().finish()
            }
        }
    }

    /**
     * Goes back to the fourth page. The fragment needs to be attached, or requireActivity()
     * throws.
     */
    override fun onBackPressedFragment() {
        (requireActivity() as IHelpActivityNavigation).replaceHelpFragment(StartScreens.FOURTH.value)
    }
}
